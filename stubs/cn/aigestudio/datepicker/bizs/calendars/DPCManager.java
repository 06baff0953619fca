// Stand-in for AigeStudio DatePicker (cn.aigestudio.datepicker), not served here: only what the app calls.
package cn.aigestudio.datepicker.bizs.calendars;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Holds the dates ("yyyy-M-d") whose cells get a decor background. */
public final class DPCManager {

    private static final DPCManager INSTANCE = new DPCManager();

    private final Set<String> mDecorBG = new HashSet<>();

    private DPCManager() {
    }

    public static DPCManager getInstance() {
        return INSTANCE;
    }

    /** Replaces the decorated dates. */
    public void setDecorBG(List<String> dates) {
        mDecorBG.clear();
        if (dates != null) {
            mDecorBG.addAll(dates);
        }
    }

    public boolean isDecorBG(String date) {
        return mDecorBG.contains(date);
    }
}
