// Stand-in for an ADF Business Components view object: runs its view's SQL over JDBC.
package oracle.jbo.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.jbo.Row;

public class ViewObjectImpl {
    private static final Pattern BIND = Pattern.compile(":(\\w+)");
    private final Connection connection;
    private final String sql;
    private final Map<String, Object> binds = new HashMap<>();
    private String whereClause;
    private List<Row> rows = new ArrayList<>();
    private Row currentRow;

    ViewObjectImpl(Connection connection, String sql) {
        this.connection = connection;
        this.sql = sql;
    }

    public void setNamedWhereClauseParam(String name, Object value) {
        binds.put(name, value);
    }

    public void setWhereClause(String whereClause) {
        this.whereClause = whereClause;
    }

    public void executeQuery() {
        String query = whereClause == null ? sql : "SELECT * FROM (" + sql + ") WHERE " + whereClause;
        List<Object> values = new ArrayList<>();
        Matcher bind = BIND.matcher(query);
        StringBuffer jdbc = new StringBuffer();
        while (bind.find()) {
            values.add(binds.get(bind.group(1)));
            bind.appendReplacement(jdbc, "?");
        }
        bind.appendTail(jdbc);
        try (PreparedStatement statement = connection.prepareStatement(jdbc.toString())) {
            for (int i = 0; i < values.size(); i++) {
                statement.setObject(i + 1, values.get(i));
            }
            ResultSet result = statement.executeQuery();
            ResultSetMetaData columns = result.getMetaData();
            rows = new ArrayList<>();
            while (result.next()) {
                Row row = new Row();
                for (int c = 1; c <= columns.getColumnCount(); c++) {
                    // Attribute names here are built from column labels split on underscores and
                    // capitalised, so AR_COA_ID becomes ArCoaId. A real view object takes them
                    // from its view definition.
                    row.put(attributeName(columns.getColumnLabel(c)), result.getObject(c));
                }
                rows.add(row);
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        currentRow = null;
    }

    private static String attributeName(String column) {
        StringBuilder name = new StringBuilder();
        for (String part : column.toLowerCase().split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return name.toString();
    }

    public List<Row> getAllRowsInRange() {
        return rows;
    }

    public Row getCurrentRow() {
        return currentRow;
    }

    public void setCurrentRow(Row row) {
        currentRow = row;
    }
}
