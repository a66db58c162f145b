package app.bluetooth.monitor;

public abstract class RecordHolder {

    public static final RumViewRecord INSTANCE;

    // Initializes an instance of RumViewRecord.
    static {
        // Single shared record; the no-arg constructor attaches a DispatchTimingPrinter to it.
        INSTANCE = new RumViewRecord();
    }

}
