/*
 * Defines the application's Swing theme as a single Metal theme object and installs it. The
 * private constructor builds every font into static fields and stores itself in the public theme
 * field. setTheme creates that instance only when none exists, makes it Metal's current theme,
 * switches to the Metal look and feel, and then writes UIManager defaults for tab insets, text
 * borders, backgrounds, fonts and margins. The static font getters and setters read the same
 * static fields, so they return or apply null until setTheme, or some other construction, has run
 * once.
 */
package XELF.framework;

import XELF.util.Debug;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Metal Theme holding the fonts and colors of the controller GUI.
 */
public class ControllerTheme extends DefaultMetalTheme
{
  /**
   * Assigned by the constructor itself, so once setTheme has built the theme, later setTheme calls
   * reuse this same object instead of building another.
   */
  public static ControllerTheme theme = null;

  // Fonts
  private static FontUIResource controlFont;
  /**
   * Like the other font fields, this is static but filled only by the constructor, so it stays
   * null until the first instance exists.
   */
  private static FontUIResource systemFont;
  private static FontUIResource userFont;
  private static FontUIResource smallFont;
  private static FontUIResource boldFontResource;
  /**
   * Plain Font objects rather than FontUIResource, handed out through the static getters and
   * setters and put into UIManager for titled borders, tabs, table headers and buttons.
   */
  private static Font boldFont, boldItalicFont, boldItalicLargeFont;

  // Background colors
  public static final ColorUIResource specialBackground = new ColorUIResource(231, 231, 231);
  /**
   * Used in setTheme for panels and table headers; it has the same RGB value as secondary3.
   */
  public static final ColorUIResource background = new ColorUIResource(204, 204, 204);
  public static final ColorUIResource black = new ColorUIResource(0, 0, 0);
  public static final ColorUIResource white = new ColorUIResource(255, 255, 255);
  /**
   * Same RGB value as primary2, so the tabbed pane background matches the theme's middle primary
   * color.
   */
  public static final ColorUIResource tabBackground = new ColorUIResource(122, 150,
      144);

  // Various Borders
  public static final ColorUIResource border = new ColorUIResource(96, 96, 96);

  // Primary and Secondary colors for the theme
  private static final ColorUIResource primary1 = new ColorUIResource(62, 76, 72);
  /**
   * Metal derives many widget colors from the six primary and secondary getters; the primaries run
   * from dark (62,76,72) through 122,150,144 to light (204,216,215), and the secondaries run from
   * 102 through 153 to 204 gray.
   */
  private static final ColorUIResource primary2 = new ColorUIResource(122, 150,
      144);
  private static final ColorUIResource primary3 = new ColorUIResource(204, 216,
      215);

  private static final ColorUIResource secondary1 = new ColorUIResource(102, 102,
      102);
  private static final ColorUIResource secondary2 = new ColorUIResource(153, 153,
      153);
  private static final ColorUIResource secondary3 = new ColorUIResource(204, 204,
      204);

  /**
   * Class constructor. This sets all of the fonts used in the theme.
   */
  private ControllerTheme()
  {
    // The font assignments below set static fields, so every new instance overwrites the fonts
    // that all other static accessors share.
    super();

    try
    {
      // Load Fonts
      controlFont = new FontUIResource("Dialog", Font.PLAIN, 12);
      boldFontResource = new FontUIResource( "Dialog", Font.BOLD, 12 );
      boldFont = new Font( "Dialog", Font.BOLD, 12);
      boldItalicFont = new Font( "Dialog", Font.BOLD | Font.ITALIC, 12 );
      boldItalicLargeFont = new Font( "Dialog", Font.BOLD | Font.ITALIC, 14 );
      systemFont = new FontUIResource("Dialog", Font.PLAIN, 12);
      userFont = new FontUIResource("Dialog", Font.PLAIN, 12);
      smallFont = new FontUIResource("Dialog", Font.PLAIN, 10);
    }
    catch (Exception e)
    {
      // After logging, the same font set is assigned again, so the fields end up filled whether or
      // not the first attempt threw.
      Debug.log(this, e);

      controlFont = new FontUIResource("Dialog", Font.PLAIN, 12);
      boldFontResource = new FontUIResource("Dialog", Font.BOLD, 12);
      boldItalicLargeFont = new Font("Dialog", Font.BOLD | Font.ITALIC, 14);
      boldFont = new Font("Dialog", Font.BOLD, 12);
      boldItalicFont = new Font("Dialog", Font.BOLD | Font.ITALIC, 12);
      systemFont = new FontUIResource("Dialog", Font.PLAIN, 12);
      userFont = new FontUIResource("Dialog", Font.PLAIN, 12);
      smallFont = new FontUIResource("Dialog", Font.PLAIN, 10);
    }

    // Registering here, rather than in setTheme, also covers an instance created any other way.
    theme = this;
  }

  /**
   * @return the proper name for the theme
   */
  public String getName()
  {
    return "Example IPDS";
  }

  /**
   * These six getters are the hooks Metal calls to color its components; the fields they return
   * are fixed, so the palette cannot change at runtime.
   */
  protected ColorUIResource getPrimary1()
  {
    return primary1;
  }

  protected ColorUIResource getPrimary2()
  {
    return primary2;
  }

  protected ColorUIResource getPrimary3()
  {
    return primary3;
  }

  protected ColorUIResource getSecondary1()
  {
    return secondary1;
  }

  protected ColorUIResource getSecondary2()
  {
    return secondary2;
  }

  protected ColorUIResource getSecondary3()
  {
    return secondary3;
  }

  public FontUIResource getControlTextFont()
  {
    return controlFont;
  }

  public FontUIResource getSystemTextFont()
  {
    return systemFont;
  }

  public FontUIResource getUserTextFont()
  {
    return userFont;
  }

  /**
   * Window titles reuse the 12-point plain control font instead of a font of their own.
   */
  public FontUIResource getWindowTitleFont()
  {
    return controlFont;
  }

  /**
   * Sub-text is the only 10-point font; all other theme fonts are 12 point except the 14-point
   * bold italic one.
   */
  public FontUIResource getSubTextFont()
  {
    return smallFont;
  }

  /**
   * A new bevel border is built on each call, so callers never share one border instance.
   */
  public static Border getRaisedBorder()
  {
    return BorderFactory.createBevelBorder(BevelBorder.RAISED);
  }

  public static Border getLoweredBorder()
  {
    return BorderFactory.createBevelBorder(BevelBorder.LOWERED);
  }

    /**
     * Returns null until the theme has been constructed, for example by setTheme.
     */
    public static Font getBoldFont(){
        return boldFont;
    }
    public static Font getBoldItalicFont(){
        return boldItalicFont;
    }
    public static Font getBoldItalicLargeFont(){
        return boldItalicLargeFont;
    }
    /**
     * The component must not be null, and it gets the shared static font, which is itself null
     * before the theme exists.
     */
    public static void setBoldFont( JComponent c ){
        c.setFont( boldFont ); 
    }
    public static void setBoldItalicFont(JComponent c){
        c.setFont(boldItalicFont); 
    }
    public static void setBoldItalicLargeFont(JComponent c){
        c.setFont(boldItalicLargeFont); 
    }    
    

  /** Sets the swing current theme to this theme. */
  public static void setTheme()
  {
    // Lazy creation: the constructor sets theme, so this branch runs at most once per static theme
    // value.
    if (theme == null)
    {
      theme = new ControllerTheme();
    }

    // The theme is installed before the look and feel is set, so Metal builds its defaults from
    // this theme's colors and fonts.
    MetalLookAndFeel.setCurrentTheme(theme);

    try
    {
    // If this fails, the error is only logged and the UIManager entries below are still written.
    UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
    }
    catch ( Exception e )
    {
      Debug.log( theme, e );
    }
    
// insets around the tab area
    UIManager.put("TabbedPane.tabAreaInsets",       new InsetsUIResource(8, 4, 0, 12));
// padding around tab title when selected
    UIManager.put("TabbedPane.selectedTabPadInsets", new InsetsUIResource(8, 2, 0, 6));
// padding around tab title when deselected
    UIManager.put("TabbedPane.tabInsets", new InsetsUIResource(4, 4, 2, 4));
     //  Global (default) border to be used for all entry widgets
   UIManager.put("TextField.border", BorderFactory.createBevelBorder(BevelBorder.LOWERED, white, white,  border, border));
   // Each text component type gets its own lowered bevel, with white highlights and the dark
   // border color for shadows; values put into UIManager take precedence over the look and feel's
   // defaults for components created afterwards.
   UIManager.put("TextArea.border", BorderFactory.createBevelBorder(BevelBorder.LOWERED, white, white,  border, border));
   UIManager.put("TextPane.border", BorderFactory.createBevelBorder(BevelBorder.LOWERED, white, white,  border, border));
   UIManager.put("PasswordField.border", BorderFactory.createBevelBorder(BevelBorder.LOWERED, white, white,  border, border));
   UIManager.put("EditorPane.border", BorderFactory.createBevelBorder(BevelBorder.LOWERED, white, white,  border, border));
   // All entry and data widgets get a white background so they stand out against the gray panel
   // background.
   UIManager.put("TextField.background", white);
   UIManager.put("TextArea.background", white);
   UIManager.put("TextPane.background", white);
   UIManager.put("PasswordField.background", white);
   UIManager.put("EditorPane.background", white);
   UIManager.put("Table.background", white);
   UIManager.put("Tree.background", white);
   UIManager.put("List.background", white);
    UIManager.put("Panel.background", background); 
    // Tabbed panes use the same color as primary2, as tabBackground does.
    UIManager.put("TabbedPane.background", tabBackground);
    UIManager.put("TitledBorder.titleColor", black);
    UIManager.put("TableHeader.background", background);
    // boldFont is not null here, because setTheme guarantees the theme was constructed above.
    UIManager.put("TitledBorder.font", boldFont);
    UIManager.put("TabbedPane.font", boldFont );
    UIManager.put("TableHeader.font", boldFont );
    UIManager.put("Button.font", boldFont );
    // InsetsUIResource takes top, left, bottom and right, so text fields get 5 pixels of margin on
    // every side.
    UIManager.put("TextField.margin", new InsetsUIResource(5, 5, 5, 5));
    UIManager.put("PasswordField.margin", new InsetsUIResource(5, 5, 5, 5));
    UIManager.put("TextField.margin", new InsetsUIResource(5, 5, 5, 5));
    UIManager.put("TextPane.margin", new InsetsUIResource(5, 5, 5, 5));
  }

}
