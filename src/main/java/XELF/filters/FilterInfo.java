package XELF.filters;

/**
 * Holds information for an existing Filter.
 *
 */

public class FilterInfo
{
  //===================
  // Instance Variables
  //===================

  private String filterInput;

  // xform
  private FilterType filterType;
  private String OutQ;

  // comments
  private String comments;

  // status
  private String status;

  //===========================================
  // FilterInfo Constructors
  //===========================================

  /**
   * Creates a new <code>FilterInfo</code> instance with the specified
   * information.
   *
   * @param filterInput (String)
   * @param filterType  (FilterType)
   * @param OutQ        (String)
   * @param comments    (String)
   */
  public FilterInfo(String filterInput, FilterType filterType, String OutQ, String comments)
  {
    this.filterInput = filterInput;
    this.filterType = filterType;
    this.OutQ = OutQ;
    this.comments = comments;
  }

  //================================================
  // FilterInfo Methods
  //================================================

  public String getInput()
  {
    return filterInput;
  }

  public String getOutQ()
  {
    return OutQ;
  }

  public String getFilterTypeCaption()
  {
    return filterType.getCaption();
  }

  public String getXForm()
  {
    return filterType.getValue();
  }

  public String getComments()
  {
    return comments;
  }

  public void setInput(String filterInput)
  {
    this.filterInput = filterInput;
  }

  public void setOutQ(String OutQ)
  {
    this.OutQ = OutQ;
  }

  public void setFilterType(FilterType filterType)
  {
    this.filterType = filterType;
  }

  public void setComments(String comments)
  {
    this.comments = comments;
  }

  public void setStatus(String status)
  {
    this.status = status;
  }

}
