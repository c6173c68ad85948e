// Stand-in for the ADF Business Components application module interface.
package oracle.jbo;

import oracle.jbo.server.ViewObjectImpl;

public interface ApplicationModule {
    ViewObjectImpl findViewObject(String name);
}
