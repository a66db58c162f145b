/* Stand-in for the tooltip library's tip, built from its builder (see TooltipManager). */
package tooltips;

public class TooltipShowAction {
    public final TooltipBuilder builder;

    public TooltipShowAction(TooltipBuilder builder) {
        this.builder = builder;
    }
}
