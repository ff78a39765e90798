package unnamed;

import java.io.Serializable;

/** How a module page panel shows its entries: columns, sizes, colours and alignment. */
public class ModuleStyle implements Serializable {
    public int columns;
    // 1, 2, 3: small, middle, large list images
    public int textSizeLevel;
    // the grid cells' height to width (ModuleGridAdapter)
    public int ratioStyle;
    public boolean hideText;
    // roller animation; text cells: above 1 a fixed width, 3 on a single line
    public int mode;
    // 1 centre, 2 left, 3 right
    public int gravity;
    public int titleColor = 0xFF222222;
    public int subtitleColor = 0xFF777777;
    public int selectedColor = 0xFF1E88E5;
    public int textColor = 0xFF333333;
    // a search URL with {zhuiword} in place of the words
    public String searchUrl = "";
}
