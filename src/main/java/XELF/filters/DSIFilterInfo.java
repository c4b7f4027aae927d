package XELF.filters;

/**
 * Holds information for an existing Filter.
 *
 */

public class DSIFilterInfo
    extends FilterInfo
{
  //===========================================
  // DSIFilterInfo Constructors
  //===========================================

  /**
   * Creates a new <code>DSIFilterInfo</code> instance with the specified
   * information.
   *
   * @param filterInput (String)
   * @param filterType  (FilterType)
   * @param OutQ        (String)
   * @param comments    (String)
   */
  public DSIFilterInfo(String filterInput, FilterType filterType,
                       String OutQ, String comments)
  {
    super(filterInput, filterType, OutQ, comments);
  }

}
