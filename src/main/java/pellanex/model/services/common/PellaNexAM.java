/*
 * Declares the three operations that both the module and its client proxy implement.
 */
package pellanex.model.services.common;

import oracle.jbo.ApplicationModule;

public interface PellaNexAM extends ApplicationModule {
    void getItemForARAgeingSummary1(String cldId, String orgId);
    void getFilteredRowsOnVCL(String type);
    void CustomerFilter();
}
