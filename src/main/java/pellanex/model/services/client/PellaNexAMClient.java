/*
 * Client-side proxy for the same three operations: each call is forwarded by name to the
 * server-side module, together with its parameter type names and argument values.
 */
package pellanex.model.services.client;

import pellanex.model.services.common.PellaNexAM;

import oracle.jbo.client.remote.ApplicationModuleImpl;

public class PellaNexAMClient extends ApplicationModuleImpl implements PellaNexAM {
    public PellaNexAMClient() {
    }

    public void CustomerFilter() {
        // Null type and argument arrays mark a method with no parameters.
        this.riInvokeExportedMethod(this, "CustomerFilter", (String [])null, (Object [])null);
        
    }

    public void getFilteredRowsOnVCL(String type) {
        this.riInvokeExportedMethod(this, "getFilteredRowsOnVCL", new String[]{"java.lang.String"}, new Object[]{type});
    }

    public void getItemForARAgeingSummary1(String cldId, String orgId) {
        this.riInvokeExportedMethod(this, "getItemForARAgeingSummary1", new String[]{"java.lang.String", "java.lang.String"}, new Object[]{cldId, orgId});
    }
}
