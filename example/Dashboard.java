/*
 * Puts the cloud id, organisation and service location from the first three arguments into the
 * page flow scope, loads through the client module and prints four views, then filters by the
 * voucher type in the fourth argument and reprints two of them.
 */
import java.util.Map;

import oracle.adf.share.ADFContext;
import pellanex.model.services.client.PellaNexAMClient;
import pellanex.model.services.common.PellaNexAM;

public class Dashboard {
    public static void main(String[] args) {
        Map<String, Object> scope = ADFContext.getCurrent().getPageFlowScope();
        scope.put("GLBL_APP_CLD_ID", args[0]);
        scope.put("GLBL_APP_USR_ORG", args[1]);
        // Must be numeric, or the load below throws NumberFormatException.
        scope.put("GLBL_APP_SERV_LOC", args[2]);
        PellaNexAM module = new PellaNexAMClient();
        module.getItemForARAgeingSummary1(args[0], args[1]);
        print(module, "ArGraphVO", "ARAgeingSummary1", "ARCoaWiseAllVouchers1", "BaseCurrency1");
        module.getFilteredRowsOnVCL(args[3]);
        print(module, "ArGraphVO", "ARAgeingSummary1");
    }

    private static void print(PellaNexAM module, String... views) {
        for (String view : views) {
            System.out.println(view + " " + module.findViewObject(view).getAllRowsInRange());
        }
    }
}
