package XELF.filters;

/**
 * The LPRFilterInfo class defines a LPR filter object.  All parameters
 * used to build an LPR filter can be found in the FilterInfo base class.
 * @see FilterInfo
 */
public class LPRFilterInfo
    extends FilterInfo {

  public LPRFilterInfo(
      String input_queue,
      FilterType filter_type,
      String output_queue,
      String comments) {
    super(input_queue, filter_type, output_queue, comments);
  }
}
