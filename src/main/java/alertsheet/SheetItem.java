package alertsheet;

/**
 * One row of Alert's bottom sheet: its text and its text colour (0 keeps the layout's colour).
 */
public class SheetItem {
    public final String text;
    public final int color;

    public SheetItem(String text, int color) {
        this.text = text;
        this.color = color;
    }
}
