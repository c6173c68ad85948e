// Stand-in for the ADF Business Components server module: builds its data model from its definition.
package oracle.jbo.server;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;

import oracle.jbo.ApplicationModule;

public class ApplicationModuleImpl implements ApplicationModule {
    private final Map<String, ViewObjectImpl> viewObjects = new HashMap<>();
    private final Map<String, ViewLinkImpl> viewLinks = new HashMap<>();

    public ApplicationModuleImpl() {
        String module = getClass().getName().replaceAll("Impl$", "").replace('.', '/');
        Properties definition = new Properties();
        try {
            // Each module gets a private in-memory H2 database seeded by stubs/db.sql unless
            // jbo.url is set. Real ADF modules use XML view definitions and a configured data
            // source.
            Connection connection = DriverManager.getConnection(
                System.getProperty("jbo.url", "jdbc:h2:mem:;INIT=RUNSCRIPT FROM 'stubs/db.sql'"));
            definition.load(getClass().getResourceAsStream("/" + module + ".properties"));
            for (String name : definition.stringPropertyNames()) {
                String view = definition.getProperty(name).replace('.', '/');
                if (view.endsWith("VL")) {
                    viewLinks.put(name, new ViewLinkImpl());
                } else {
                    Scanner sql = new Scanner(getClass().getResourceAsStream("/" + view + ".sql"), "UTF-8");
                    viewObjects.put(name, new ViewObjectImpl(connection, sql.useDelimiter("\\A").next()));
                }
            }
        } catch (IOException | SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public ViewObjectImpl findViewObject(String name) {
        return viewObjects.get(name);
    }

    public ViewLinkImpl findViewLink(String name) {
        return viewLinks.get(name);
    }
}
