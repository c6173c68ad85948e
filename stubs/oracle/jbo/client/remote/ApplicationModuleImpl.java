// Stand-in for the ADF remote client proxy base: calls its server module in process.
package oracle.jbo.client.remote;

import java.lang.reflect.InvocationTargetException;

import oracle.jbo.ApplicationModule;
import oracle.jbo.server.ViewObjectImpl;

public class ApplicationModuleImpl implements ApplicationModule {
    private final ApplicationModule server;

    public ApplicationModuleImpl() {
        // Each proxy constructs a new server module named by rule:
        // pellanex.model.services.client.PellaNexAMClient gives
        // pellanex.model.services.PellaNexAMImpl. A real remote proxy connects to a server-side
        // module instead.
        String name = getClass().getName().replace(".client.", ".").replaceAll("Client$", "Impl");
        try {
            server = (ApplicationModule) Class.forName(name).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public ViewObjectImpl findViewObject(String name) {
        return server.findViewObject(name);
    }

    public Object riInvokeExportedMethod(Object proxy, String name, String[] typeNames, Object[] args) {
        try {
            Class<?>[] types = new Class<?>[typeNames == null ? 0 : typeNames.length];
            for (int i = 0; i < types.length; i++) {
                types[i] = Class.forName(typeNames[i]);
            }
            return server.getClass().getMethod(name, types).invoke(server, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
