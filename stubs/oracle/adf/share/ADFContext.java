// Stand-in for the ADF host's context: one page flow scope for the process, read through javax.el.
package oracle.adf.share;

import java.util.HashMap;
import java.util.Map;

import javax.el.ELContext;
import javax.el.ExpressionFactory;
import javax.el.StandardELContext;

public class ADFContext {
    private static final ADFContext CURRENT = new ADFContext();
    private final Map<String, Object> pageFlowScope = new HashMap<>();
    private final ExpressionFactory expressionFactory = ExpressionFactory.newInstance();
    private final StandardELContext elContext = new StandardELContext(expressionFactory);

    private ADFContext() {
        elContext.getVariableMapper().setVariable("pageFlowScope",
            expressionFactory.createValueExpression(pageFlowScope, Map.class));
    }

    public static ADFContext getCurrent() {
        return CURRENT;
    }

    /**
     * Same map for every caller here; in ADF each task flow instance has its own page flow scope.
     */
    public Map<String, Object> getPageFlowScope() {
        return pageFlowScope;
    }

    public ELContext getELContext() {
        return elContext;
    }

    public ExpressionFactory getExpressionFactory() {
        return expressionFactory;
    }
}
