/*
 * Binds client and organisation ids and a voucher type into the named where-clause parameters of
 * four view objects and re-runs their queries. The voucher type lives in filterType and is
 * mirrored into the page flow scope as Voucher_Type. setARCoWiseAllVouchersParameters reads it
 * back from that scope, so the key must be set before that method runs. Other scope values are
 * read through resolvEl. CustomerFilter keeps the chosen summary row and its ArCoaId in fields
 * between calls, and getItemForARAgeingSummary1 drops the summary filter once such a row has been
 * kept.
 */
package pellanex.model.services;

import pellanex.model.services.common.PellaNexAM;

import javax.el.ELContext;
import javax.el.ValueExpression;

import oracle.adf.share.ADFContext;
import oracle.jbo.Row;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.ViewLinkImpl;
import oracle.jbo.server.ViewObjectImpl;

public class PellaNexAMImpl extends ApplicationModuleImpl implements PellaNexAM {
    /**
     * Voucher type bound as BindDtType on the graph and summary queries; it starts as "I" and
     * changes only through getFilteredRowsOnVCL or setFilterType.
     */
    private  String filterType = "I";
    public PellaNexAMImpl() {
    }
    public ViewObjectImpl getARAgeingSummary1() {
        return (ViewObjectImpl)findViewObject("ARAgeingSummary1");
    }
  /**
   * Voucher_Type is put into the page flow scope before the four refreshes because
   * setARCoWiseAllVouchersParameters reads it from there. In another order, that method would bind
   * a stale type or "0".
   */
  public void getItemForARAgeingSummary1(String cldId,String orgId){
      ADFContext.getCurrent().getPageFlowScope().put("Voucher_Type",this.filterType);
      setArGraphParameters(cldId,orgId);
      setARAgeingSummaryParameters(cldId,orgId);
      setARCoWiseAllVouchersParameters(cldId,orgId);
      setBaseCurrencyParameters(cldId,orgId);
      // Once CustomerFilter has kept a row, the AR_COA_ID filter it placed on the summary is
      // removed and the summary re-run unfiltered; currentRow itself stays set.
      if (this.currentRow!=null){
        getARAgeingSummary1().setWhereClause(null);
          getARAgeingSummary1().executeQuery();
      } 


}
    public void setBaseCurrencyParameters(String cldId,String orgId) {
        // A missing GLBL_APP_SERV_LOC resolves to "0", so slocId becomes 0; a non-numeric value
        // makes parseInt throw NumberFormatException.
        Integer slocId=Integer.parseInt(resolvEl("#{pageFlowScope.GLBL_APP_SERV_LOC}").toString());
        ViewObjectImpl baseCurrency1=getBaseCurrency1();
        baseCurrency1.setNamedWhereClauseParam("BindCldId", cldId);
        baseCurrency1.setNamedWhereClauseParam("BindOrgId", orgId);
        baseCurrency1.setNamedWhereClauseParam("BindSlocId", slocId);
        baseCurrency1.executeQuery();
    }
    public void setArGraphParameters(String cldId,String orgId) {
        ViewObjectImpl vo1=getArGraphVO();
        vo1.setNamedWhereClauseParam("BindDtType", this.filterType);
        vo1.setNamedWhereClauseParam("BindCldId", cldId);
        vo1.setNamedWhereClauseParam("BindOrgId", orgId);
        vo1.executeQuery();
    }
    public void setARAgeingSummaryParameters(String cldId,String orgId) {
        ViewObjectImpl vo=getARAgeingSummary1();
        vo.setNamedWhereClauseParam("BindDtType", this.filterType);
    vo.setNamedWhereClauseParam("BindCldId", cldId);
    vo.setNamedWhereClauseParam("BindOrgId", orgId);
    vo.executeQuery();
    }
    public void setARCoWiseAllVouchersParameters(String cldId,String orgId) {
        Integer slocId=Integer.parseInt(resolvEl("#{pageFlowScope.GLBL_APP_SERV_LOC}").toString());
        // The voucher type comes from the page flow scope, not from filterType; if the key is
        // absent, resolvEl yields "0" and that is bound.
        String dtType=resolvEl("#{pageFlowScope.Voucher_Type}").toString();
        ViewObjectImpl vo=getARCoaWiseAllVouchers1();
        vo.setNamedWhereClauseParam("BindCldId", cldId);
        vo.setNamedWhereClauseParam("BindOrgId", orgId);
        vo.setNamedWhereClauseParam("BindSlocId", slocId);
        vo.setNamedWhereClauseParam("BindDtType", dtType);
        vo.executeQuery();
    }
    /**
     * Evaluates an EL expression in the current ADF context and returns its string form, or "0"
     * when it evaluates to null. For example, an unset scope key gives "0", which callers that
     * parse it read as the number 0.
     */
    public String resolvEl(String data) {
        ADFContext adfCtx = ADFContext.getCurrent();
        ELContext elContext = adfCtx.getELContext();
        ValueExpression valueExp = adfCtx.getExpressionFactory().createValueExpression(elContext, data, Object.class);
        String msg="0";
        if(valueExp.getValue(elContext)!=null)
            {
            msg =valueExp.getValue(elContext).toString();
        }
        return msg;
    }
    /**
     * Switches the voucher type in both the field and the scope, then re-queries only the graph
     * and the summary. The per-account vouchers pick up the new type on their next refresh.
     */
    public void getFilteredRowsOnVCL(String type) {
        this.filterType=type;
    String cld_id=resolvEl("#{pageFlowScope.GLBL_APP_CLD_ID}").toString();
    String org_id=resolvEl("#{pageFlowScope.GLBL_APP_USR_ORG}").toString();
    ADFContext.getCurrent().getPageFlowScope().put("Voucher_Type",type);
    setArGraphParameters(cld_id,org_id);
    setARAgeingSummaryParameters(cld_id, org_id);
    }
    /**
     * Shared by CustomerFilter and getItemForARAgeingSummary1: the ArCoaId and row remembered from
     * the last call that found a current summary row. Both stay null until such a call.
     */
    private Integer coaId = null;
    private Row currentRow = null;
    /**
     * With a current summary row, it only remembers that row and its ArCoaId. Without one, it
     * re-queries, narrows the summary to the remembered ArCoaId, if any, and restores the remembered row.
     */
    public void CustomerFilter() {
        String cld_id=resolvEl("#{pageFlowScope.GLBL_APP_CLD_ID}").toString();
        String org_id=resolvEl("#{pageFlowScope.GLBL_APP_USR_ORG}").toString();
        ViewObjectImpl summary=this.getARAgeingSummary1();
        if(this.getARAgeingSummary1().getCurrentRow()!=null){
            // The cast requires ArCoaId to hold an Integer; any other value type throws
            // ClassCastException.
            this.coaId=(Integer)this.getARAgeingSummary1().getCurrentRow().getAttribute("ArCoaId");
            this.currentRow = this.getARAgeingSummary1().getCurrentRow();
            System.out.println("Current row "+this.currentRow+" coa id "+this.coaId);
             
             }
         else{
             this.getARAgeingSummary1().executeQuery();
             this.getARCoaWiseAllVouchers1().executeQuery();
             setARAgeingSummaryParameters(cld_id, org_id);
             // Rebinding has just re-run the summary unfiltered; this narrows it, so coaId 42
             // gives "AR_COA_ID = 42", while a null coaId removes any filter.
             summary.setWhereClause(this.coaId == null ? null : "AR_COA_ID = " + this.coaId);
                     summary.executeQuery();
                     // Restores the remembered row, which is null if no row was ever kept.
                     summary.setCurrentRow(this.currentRow);
                     // The vouchers are rebound last, so they read the current Voucher_Type.
                     setARCoWiseAllVouchersParameters(cld_id, org_id);
             System.out.println("Current row is: " + this.currentRow + " coa id :" + this.coaId);
             System.out.println("Coa Id " + this.coaId);
             System.out.println("Filter type=" + this.filterType);
             System.out.println("End of query");
          }
    
    }

    
    
    /**
     * Container's getter for ARCoaWiseAllVouchers1.
     * @return ARCoaWiseAllVouchers1
     */
    public ViewObjectImpl getARCoaWiseAllVouchers1() {
        return (ViewObjectImpl)findViewObject("ARCoaWiseAllVouchers1");
    }

    /**
     * Container's getter for ArAgingSummary2ArCoawiseAllVouchersVL1.
     * @return ArAgingSummary2ArCoawiseAllVouchersVL1
     */
    public ViewLinkImpl getArAgingSummary2ArCoawiseAllVouchersVL1() {
        return (ViewLinkImpl)findViewLink("ArAgingSummary2ArCoawiseAllVouchersVL1");
    }

    /**
     * Container's getter for ArGraphVO.
     * @return ArGraphVO
     */
    public ViewObjectImpl getArGraphVO() {
        return (ViewObjectImpl)findViewObject("ArGraphVO");
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public String getFilterType() {
        return filterType;
    }

    public void setCoaId(Integer coaId) {
        this.coaId = coaId;
    }

    public Integer getCoaId() {
        return coaId;
    }

    public void setCurrentRow(Row currentRow) {
        this.currentRow = currentRow;
    }

    public Row getCurrentRow() {
        return currentRow;
    }

    /**
     * Container's getter for BaseCurrency1.
     * @return BaseCurrency1
     */
    public ViewObjectImpl getBaseCurrency1() {
        return (ViewObjectImpl)findViewObject("BaseCurrency1");
    }
}
