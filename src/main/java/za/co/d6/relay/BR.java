package za.co.d6.relay;

/**
 * Ids of the bindable variables of the app's data-binding layouts, as the data-binding compiler
 * numbers them: names in alphabetical order, _all first. The Impl classes write these numbers as
 * literals. The numbers left out belong to variables of no layout in this tree.
 */
public class BR {
  public static final int _all = 0;

  public static final int article = 1;

  public static final int contact = 2;

  public static final int dirty = 3;

  public static final int important = 6;

  public static final int listener = 8;

  public static final int notice = 9;

  public static final int numItems = 10;

  public static final int resource = 12;

  public static final int update = 13;

  public static final int user = 14;
}
