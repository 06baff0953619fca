// Stand-in for AigeStudio DatePicker (cn.aigestudio.datepicker), not served here: only what the app calls.
package cn.aigestudio.datepicker.cons;

/** Selection mode of {@link cn.aigestudio.datepicker.views.DatePicker}; the app only shows a month. */
public enum DPMode {
    SINGLE
}
