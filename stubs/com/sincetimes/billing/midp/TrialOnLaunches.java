/*
 * Stand-in for the publisher's billing SDK: a trial on launches. It is not the SDK's code, and
 * there is no billing service behind it. Launches are counted in a record store of its own; the
 * first FREE_LAUNCHES answer true, every later one answers unpaid (false): with no billing
 * service nothing can be bought, and no key, setting or date passes it.
 */
package com.sincetimes.billing.midp;

import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class TrialOnLaunches {

    public static final int FREE_LAUNCHES = 5;
    private static final String STORE = "trialonlaunches";

    private TrialOnLaunches() {
    }

    /** Counts this launch; true while it is within the free launches. */
    public static boolean checkOnLaunchesBilling(MIDlet midlet) {
        try {
            RecordStore store = RecordStore.openRecordStore(STORE, true);
            try {
                int launches;
                if (store.getNumRecords() == 0) {
                    launches = 1;
                    store.addRecord(new byte[] {1}, 0, 1);
                } else {
                    launches = store.getRecord(1)[0] + 1;
                    if (launches <= FREE_LAUNCHES) {
                        store.setRecord(1, new byte[] {(byte) launches}, 0, 1);
                    }
                }
                return launches <= FREE_LAUNCHES;
            } finally {
                store.closeRecordStore();
            }
        } catch (RecordStoreException e) {
            return false;
        }
    }
}
