package co.rendania.tmkhistorymigrate;

public final class HistoryRecord {
    // Enum of Product Type
    public enum ProductType {
        /**
         * Each constant's name() and ordinal() follow this spelling and order, so renaming or
         * reordering changes both.
         */
        P001, P002, P003, P003P, P004, P005, Other
    }
}
