/*
 * Narrow database contract for the history code: begin and end calls paired around a transaction,
 * statements with positional arguments, and queries read through a cursor that only moves forward.
 */
package co.rendania.module_translate.ui.db.history;

public interface HistoryDatabase {
    void begin();

    void end(boolean success);

    void execute(String sql, Object... arguments);

    Cursor query(String sql, Object... arguments);

    interface Cursor extends AutoCloseable {
        @Override void close();
        boolean isNull(int index);
        boolean next();
        long number(int index);
        String text(int index);
    }
}
