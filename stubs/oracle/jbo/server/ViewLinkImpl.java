// Stand-in for an ADF Business Components view link instance, found by name only.
package oracle.jbo.server;

public class ViewLinkImpl {
}
