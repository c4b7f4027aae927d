package XELF.filters;

/**
 * A FilterType object is defined by a unique numerical value, internal
 * service name and a user captioned name used to identify the filter type
 * from within the XELF GUI.
 */
public class FilterType {
  private String transform_caption, transform_typeVal, transform_name;

  public FilterType(
      String value, String name, String caption
      ) {
    transform_typeVal = value;
    transform_name = name;
    transform_caption = caption;
  }

  /**
   * Return the FilterType caption.
   * @return String
   */
  public String getCaption() {
    return transform_caption;
  }

  /**
   * Return the FilterType value.
   * @return String
   */
  public String getValue() {
    return transform_typeVal;
  }

  /**
   * Return the FilterType name.
   * @return String
   */
  public String getName() {
    return transform_name;
  }

  /**
   * Method to determine if the filter type is properly licensed.
   * @return boolean
   */
  public boolean isLicensed() {
    return FilterLicense.isValid();
  }

  /**
   * Set the FilterType value.
   * @param value String
   */
  public void setValue(String value) {
    transform_typeVal = value;
  }

  /**
   * Set the FilterType name.
   * @param name String
   */
  public void setName(String name) {
    transform_name = name;
  }

  /**
   * Set the FilterType caption.
   * @param caption String
   */
  public void setCaption(String caption) {
    transform_caption = caption;
  }
}
