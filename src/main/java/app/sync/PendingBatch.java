/*
 * Pairs one batch's store files with the records read from them.
 */
package app.sync;

import java.io.File;
import java.util.ArrayList;

final class PendingBatch {
    public ArrayList<File> files = new ArrayList<>();
    public ArrayList<EventRecord> events = new ArrayList<>();
}
