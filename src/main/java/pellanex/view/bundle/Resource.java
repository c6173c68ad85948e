/*
 * Supplies display labels, keyed by view-model names, through the standard ListResourceBundle
 * lookup, serving as the base fallback bundle.
 */
package pellanex.view.bundle;

import java.util.ListResourceBundle;

public class Resource extends ListResourceBundle {
    private static final Object[][] contents = {
        {"pellanex.model.views.BaseCurrencyVO_LABEL", "Base Currency Vo"},
    };

    @Override
    public Object[][] getContents() {
        // Hands back the shared array itself; ListResourceBundle reads it once to build its key
        // lookup.
        return contents;
    }
}
