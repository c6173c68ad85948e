/*
 * JUnit tests for the AR ageing module, all sharing one page flow scope that is reset to cloud
 * 0000 and org 01 before each test. They load with getItemForARAgeingSummary1, switch voucher type
 * with getFilteredRowsOnVCL and toggle the customer filter with CustomerFilter. Each check
 * compares one attribute across a view's rows as a list string. One test makes the same calls
 * through the remote client, whose server module runs in process. Expected values come from the
 * database script the stub server module runs.
 */
package pellanex.model.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import oracle.adf.share.ADFContext;
import oracle.jbo.Row;
import oracle.jbo.server.ViewObjectImpl;
import org.junit.Before;
import org.junit.Test;
import pellanex.model.services.client.PellaNexAMClient;
import pellanex.model.services.common.PellaNexAM;

public class PellaNexAMTest {
    private final Map<String, Object> scope = ADFContext.getCurrent().getPageFlowScope();
    /**
     * JUnit 4 creates a new test instance for each test, so each test gets a fresh module.
     */
    private final PellaNexAMImpl module = new PellaNexAMImpl();

    @Before
    public void newPageOfCloudAndOrg() {
        // Removes entries left by earlier tests, such as Voucher_Type and GLBL_APP_SERV_LOC, so
        // each test starts with no service location and no voucher type.
        scope.clear();
        scope.put("GLBL_APP_CLD_ID", "0000");
        scope.put("GLBL_APP_USR_ORG", "01");
    }

    /**
     * Reads one attribute from each row of the named view, in row order, and renders the list,
     * e.g. [1, 2, 3]; an attribute a row lacks shows as null.
     */
    private static String values(PellaNexAM module, String view, String attribute) {
        List<Object> values = new ArrayList<>();
        for (Row row : module.findViewObject(view).getAllRowsInRange()) {
            values.add(row.getAttribute(attribute));
        }
        return values.toString();
    }

    @Test
    public void loadsTheDashboardOfOneCloudOrgAndLocation() {
        scope.put("GLBL_APP_SERV_LOC", "1");
        module.getItemForARAgeingSummary1("0000", "01");
        assertEquals("[100.00, 200.00, 300.00, 400.00]", values(module, "ArGraphVO", "Amount"));
        assertEquals("[1, 2, 3]", values(module, "ARAgeingSummary1", "ArCoaId"));
        assertEquals("[300.00, 300.00, 400.00]", values(module, "ARAgeingSummary1", "Total"));
        assertEquals("[INV-2, INV-1, INV-3]", values(module, "ARCoaWiseAllVouchers1", "VouId"));
        assertEquals("[USD]", values(module, "BaseCurrency1", "CurrNm"));
        assertEquals("I", scope.get("Voucher_Type"));
    }

    @Test
    public void switchesTheVoucherTypeForThisAndLaterLoads() {
        // Runs before any load and with no service location set; the D filter alone narrows the
        // graph and the summary.
        module.getFilteredRowsOnVCL("D");
        assertEquals("[50.00]", values(module, "ArGraphVO", "Amount"));
        assertEquals("[2]", values(module, "ARAgeingSummary1", "ArCoaId"));
        scope.put("GLBL_APP_SERV_LOC", "1");
        // The later load keeps the D voucher type, so only its voucher shows.
        module.getItemForARAgeingSummary1("0000", "01");
        assertEquals("[DN-1]", values(module, "ARCoaWiseAllVouchers1", "VouId"));
    }

    @Test
    public void narrowsToTheSelectedCustomerAndBack() {
        module.getItemForARAgeingSummary1("0000", "01");
        // First toggle, made while the summary has no current row.
        module.CustomerFilter();
        ViewObjectImpl summary = module.getARAgeingSummary1();
        Row customer = summary.getAllRowsInRange().get(1);
        summary.setCurrentRow(customer);
        // The second toggle leaves the summary unfiltered, as the next assertion shows.
        module.CustomerFilter();
        assertEquals("[1, 2, 3]", values(module, "ARAgeingSummary1", "ArCoaId"));
        // The stub's executeQuery clears the current row, yet the next toggle narrows to the
        // chosen customer (ArCoaId 2) and makes that same row object current again.
        summary.executeQuery();
        module.CustomerFilter();
        assertEquals("[2]", values(module, "ARAgeingSummary1", "ArCoaId"));
        assertSame(customer, summary.getCurrentRow());
        // A fresh load drops the customer filter and shows all three rows.
        module.getItemForARAgeingSummary1("0000", "01");
        assertEquals("[1, 2, 3]", values(module, "ARAgeingSummary1", "ArCoaId"));
    }

    @Test
    public void remoteClientCallsTheServerModule() {
        scope.put("GLBL_APP_SERV_LOC", "1");
        PellaNexAM client = new PellaNexAMClient();
        // Org 02 at location 1 gives EUR, where org 01 at location 1 gives USD.
        client.getItemForARAgeingSummary1("0000", "02");
        assertEquals("[EUR]", values(client, "BaseCurrency1", "CurrNm"));
        client.getItemForARAgeingSummary1("0000", "01");
        ViewObjectImpl summary = client.findViewObject("ARAgeingSummary1");
        // Selects the third row (ArCoaId 3); the toggle, query, toggle sequence then narrows the
        // summary to it, as in the local test.
        summary.setCurrentRow(summary.getAllRowsInRange().get(2));
        client.CustomerFilter();
        summary.executeQuery();
        client.CustomerFilter();
        assertEquals("[3]", values(client, "ARAgeingSummary1", "ArCoaId"));
        client.getFilteredRowsOnVCL("D");
        assertEquals("[50.00]", values(client, "ArGraphVO", "Amount"));
    }

    @Test
    public void labelsTheBaseCurrency() {
        // Looks up the label in the pellanex.view.bundle.Resource bundle on the classpath.
        assertEquals("Base Currency Vo",
            ResourceBundle.getBundle("pellanex.view.bundle.Resource").getString("pellanex.model.views.BaseCurrencyVO_LABEL"));
    }

    @Test
    public void serviceLocationIsZeroWhenUnsetAndMustBeNumeric() {
        // With no service location in scope the load still succeeds, giving INV-4 and INR, where
        // location 1 gives other vouchers and USD.
        module.getItemForARAgeingSummary1("0000", "01");
        assertEquals("[INV-4]", values(module, "ARCoaWiseAllVouchers1", "VouId"));
        assertEquals("[INR]", values(module, "BaseCurrency1", "CurrNm"));
        scope.put("GLBL_APP_SERV_LOC", "x");
        // The client fails the same way, because the stub proxy rethrows the server's runtime
        // exception without wrapping it.
        assertThrows(NumberFormatException.class, () -> module.getItemForARAgeingSummary1("0000", "01"));
        assertThrows(NumberFormatException.class, () -> new PellaNexAMClient().getItemForARAgeingSummary1("0000", "01"));
    }
}
