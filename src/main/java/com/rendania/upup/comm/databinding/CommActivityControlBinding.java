/*
 * Binds the views of the comm_activity_control layout to typed final fields, so callers reach each
 * child through a field instead of looking it up by id. Callers get an instance from one of the
 * inflate overloads, which inflate the layout and pass its root to bind, or by calling bind
 * directly on a root they inflated themselves. bind resolves every required child by its R_2 id in
 * a fixed order and checks each for null. Only when all are found does it call the private
 * constructor, which stores them; otherwise it throws with the resource name of the first missing
 * id. The included title bar is wrapped in its own CommIncludeTitleBarBinding, and no state exists
 * beyond these view references, which are fixed at construction.
 */
package com.rendania.upup.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.upup.comm.R_2;

/**
 * Implements ViewBinding, whose one required method is getRoot. Every other public member is a
 * final view reference set once by the private constructor, so a binding never changes which views
 * it points to after bind returns. Instances come only from bind, either directly or through
 * inflate.
 */
public final class CommActivityControlBinding implements ViewBinding {
    /**
     * Root of the inflated tree. It is typed ConstraintLayout because bind casts the root it
     * receives to that class. getRoot returns this field, and it is the view to hand to
     * setContentView or to a parent container.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found first in bind under R_2.id.btn_clear_mmkv. Each field in this class pairs with an id
     * of the same name in snake or camel case, as the lookups in bind show, so a field can be
     * traced to its layout element by that id.
     */
    @NonNull
    public final AppCompatButton btnClearMmkv;

    /**
     * Typed AppCompatButton, like its neighbours. The layout element under btn_crash_java must be
     * that class or a subclass, or the typed assignment in bind fails.
     */
    @NonNull
    public final AppCompatButton btnCrashJava;

    @NonNull
    public final AppCompatButton btnCrashNative;

    @NonNull
    public final AppCompatButton btnSendStat;

    /**
     * Declared as a plain Button, unlike the four AppCompatButton fields above. Any Button
     * subclass, AppCompatButton included, satisfies this type.
     */
    @NonNull
    public final Button btnWriteDeviceSn;

    /**
     * The CheckBox fields from here to checkRecordAudio expose checked state through isChecked and
     * setOnCheckedChangeListener. Nothing in this class reads or sets that state; callers own it
     * entirely.
     */
    @NonNull
    public final CheckBox cbDualUidAudio;

    @NonNull
    public final CheckBox cbFocusmePcmDump;

    @NonNull
    public final CheckBox cbHardwareAlgorithm;

    @NonNull
    public final CheckBox cbHeadsetSignalTestOverlay;

    @NonNull
    public final CheckBox cbW4plusIsGooglePlay;

    @NonNull
    public final CheckBox checkRecordAudio;

    /**
     * RadioButtons and RadioGroups are kept as separate fields, and this class does not record
     * which group holds which button. That relation exists only in the layout, so moving a button
     * between groups needs no change here.
     */
    @NonNull
    public final RadioButton defaultRouteIp;

    /**
     * The prefix ed, not et as on the other EditText fields, is kept exactly as the id
     * ed_hostIpCustom has it.
     */
    @NonNull
    public final EditText edHostIpCustom;

    /**
     * The EditText fields through etWriteDeviceSn are held as references only. Reading their
     * getText result, which can be empty, and validating it is left to the caller.
     */
    @NonNull
    public final EditText etCustomListenVad;

    @NonNull
    public final EditText etCustomMusicVad;

    @NonNull
    public final EditText etCustomSimulVad;

    @NonNull
    public final EditText etCustomUrl;

    @NonNull
    public final EditText etCustomUrlLc;

    /**
     * Comes from the id et_custom_url_lc_2; the trailing digit becomes part of the field name and
     * keeps it apart from etCustomUrlLc.
     */
    @NonNull
    public final EditText etCustomUrlLc2;

    @NonNull
    public final EditText etManualSn;

    @NonNull
    public final EditText etOfflineCustomUrl;

    @NonNull
    public final EditText etWriteDeviceSn;

    @NonNull
    public final RadioButton hostIpCustom;

    /**
     * radioCustom and radioCustomLC use ids that differ only by the LC suffix, and each resolves
     * to its own view.
     */
    @NonNull
    public final RadioButton radioCustom;

    @NonNull
    public final RadioButton radioCustomLC;

    /**
     * A RadioGroup. Its getCheckedRadioButtonId returns -1 when nothing is checked, so callers
     * that compare the result against button ids must handle that value.
     */
    @NonNull
    public final RadioGroup radioGroupHostIp;

    @NonNull
    public final RadioButton radioLingCastJP;

    @NonNull
    public final RadioButton radioLingCastRelease;

    @NonNull
    public final RadioButton radioLingCastTest;

    @NonNull
    public final RadioButton radioLingCastUAT;

    @NonNull
    public final RadioButton radioLingCastUSA;

    @NonNull
    public final RadioButton radioMock;

    @NonNull
    public final RadioButton radioOfflineCustom;

    @NonNull
    public final RadioButton radioOfflinePreset1;

    @NonNull
    public final RadioButton radioOfflinePreset2;

    @NonNull
    public final RadioButton radioOfflinePreset3;

    @NonNull
    public final RadioButton radioRelease;

    @NonNull
    public final RadioButton radioSZ;

    @NonNull
    public final RadioButton radioSensorRelease;

    @NonNull
    public final RadioButton radioSensorTest;

    @NonNull
    public final RadioButton radioTestEnv;

    @NonNull
    public final RadioButton radioUat;

    /**
     * Typed CheckBox despite its radio prefix. The element with id radio_w4_lc_network must be a
     * CheckBox, because RadioButton is not a CheckBox subclass and would fail the typed lookup.
     */
    @NonNull
    public final CheckBox radioW4LcNetwork;

    /**
     * Also a CheckBox despite the radio prefix, under id radio_w4_view_control. It offers
     * independent checked state rather than RadioButton behaviour.
     */
    @NonNull
    public final CheckBox radioW4ViewControl;

    @NonNull
    public final RadioButton radioXJP;

    @NonNull
    public final RadioButton rbAdditionalClose;

    @NonNull
    public final RadioButton rbAdditionalOpen;

    /**
     * A RadioGroup, not a button, despite the rb prefix; it is found under id rb_all.
     */
    @NonNull
    public final RadioGroup rbAll;

    /**
     * A CheckBox found under id rb_cache_all, despite the rb prefix shared with the RadioButton
     * fields.
     */
    @NonNull
    public final CheckBox rbCacheAll;

    /**
     * rgLC and rgOfflineUrl are RadioGroup containers. Which buttons they hold is decided by the
     * layout, not by this class.
     */
    @NonNull
    public final RadioGroup rgLC;

    @NonNull
    public final RadioGroup rgOfflineUrl;

    /**
     * Only the RecyclerView reference is held. No adapter or layout manager is set here, so the
     * caller must attach both before any item appears.
     */
    @NonNull
    public final RecyclerView rvIpList;

    @NonNull
    public final TextView textDebug;

    @NonNull
    public final TextView textEnv;

    @NonNull
    public final TextView textEnvCur;

    /**
     * Both the name and the id are textEnvCurtextEnvLingCast. It is a separate view from
     * textEnvCur and textEnvLingCast, and all three are looked up and required independently.
     */
    @NonNull
    public final TextView textEnvCurtextEnvLingCast;

    @NonNull
    public final TextView textEnvLingCast;

    /**
     * textHostIP and textHostIp differ only in letter case and map to two distinct ids. Both must
     * exist in the layout, and merging them would drop one of the required lookups.
     */
    @NonNull
    public final TextView textHostIP;

    @NonNull
    public final TextView textHostIp;

    @NonNull
    public final TextView textOfflineUrl;

    @NonNull
    public final TextView textOfflineUrlCur;

    @NonNull
    public final TextView textSensor;

    @NonNull
    public final TextView textSensorValue;

    @NonNull
    public final TextView tvAdditional;

    @NonNull
    public final TextView tvFeedbackTip;

    @NonNull
    public final TextView tvListenTips;

    @NonNull
    public final TextView tvManualSnHint;

    @NonNull
    public final TextView tvManualSnTips;

    @NonNull
    public final TextView tvMusicTips;

    @NonNull
    public final TextView tvSimulTips;

    @NonNull
    public final TextView tvW4Title;

    @NonNull
    public final TextView tvWriteDeviceSnHint;

    @NonNull
    public final TextView tvWriteDeviceSnTips;

    /**
     * The platform android.widget.GridLayout, not an AndroidX class, so the element under
     * v_grid_layout must be that class.
     */
    @NonNull
    public final GridLayout vGridLayout;

    /**
     * A nested binding rather than a View. bind finds the included layout's root and wraps it, so
     * its children are reached as vTitleBar's fields and its root through vTitleBar.getRoot().
     */
    @NonNull
    public final CommIncludeTitleBarBinding vTitleBar;

    /**
     * Form for a standalone root, such as one passed to setContentView. With no parent, the
     * inflater has no container from which to derive layout params for the root.
     */
    @NonNull
    public static CommActivityControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates and binds in one step. A non-null parent supplies layout params even when
     * attachToParent is false. When attachToParent is true, parent must be non-null, since addView
     * is called on it.
     */
    @NonNull
    public static CommActivityControlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed so that inflate returns the layout root itself. With true,
        // LayoutInflater would return parent instead, and bind would then search and cast the
        // wrong view.
        View root = inflater.inflate(R_2.layout.comm_activity_control, parent, false);
        // Attaching by hand after inflation keeps root as the returned view. For example,
        // inflate(inflater, container, true) appends root as container's last child and still
        // binds the layout root.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind can throw if a required id is missing. When attachToParent is true, root has
        // already been added to parent by the time that happens.
        return bind(root);
    }

    /**
     * Returns the same ConstraintLayout on every call. It is the view that inflate attached to a
     * parent, if it attached one.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Private, so instances come only from bind, which has null-checked every argument. The
     * argument order in bind's constructor call must match this parameter list. Because many
     * parameters share a type, swapping two of the same type would still compile and bind the
     * wrong views.
     */
    private CommActivityControlBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnClearMmkv,
            @NonNull AppCompatButton btnCrashJava, @NonNull AppCompatButton btnCrashNative,
            @NonNull AppCompatButton btnSendStat, @NonNull Button btnWriteDeviceSn,
            @NonNull CheckBox cbDualUidAudio, @NonNull CheckBox cbFocusmePcmDump,
            @NonNull CheckBox cbHardwareAlgorithm, @NonNull CheckBox cbHeadsetSignalTestOverlay,
            @NonNull CheckBox cbW4plusIsGooglePlay, @NonNull CheckBox checkRecordAudio,
            @NonNull RadioButton defaultRouteIp, @NonNull EditText edHostIpCustom,
            @NonNull EditText etCustomListenVad, @NonNull EditText etCustomMusicVad,
            @NonNull EditText etCustomSimulVad, @NonNull EditText etCustomUrl,
            @NonNull EditText etCustomUrlLc, @NonNull EditText etCustomUrlLc2,
            @NonNull EditText etManualSn, @NonNull EditText etOfflineCustomUrl,
            @NonNull EditText etWriteDeviceSn, @NonNull RadioButton hostIpCustom,
            @NonNull RadioButton radioCustom, @NonNull RadioButton radioCustomLC,
            @NonNull RadioGroup radioGroupHostIp, @NonNull RadioButton radioLingCastJP,
            @NonNull RadioButton radioLingCastRelease, @NonNull RadioButton radioLingCastTest,
            @NonNull RadioButton radioLingCastUAT, @NonNull RadioButton radioLingCastUSA,
            @NonNull RadioButton radioMock, @NonNull RadioButton radioOfflineCustom,
            @NonNull RadioButton radioOfflinePreset1, @NonNull RadioButton radioOfflinePreset2,
            @NonNull RadioButton radioOfflinePreset3, @NonNull RadioButton radioRelease,
            @NonNull RadioButton radioSZ, @NonNull RadioButton radioSensorRelease,
            @NonNull RadioButton radioSensorTest, @NonNull RadioButton radioTestEnv,
            @NonNull RadioButton radioUat, @NonNull CheckBox radioW4LcNetwork,
            @NonNull CheckBox radioW4ViewControl, @NonNull RadioButton radioXJP,
            @NonNull RadioButton rbAdditionalClose, @NonNull RadioButton rbAdditionalOpen,
            @NonNull RadioGroup rbAll, @NonNull CheckBox rbCacheAll, @NonNull RadioGroup rgLC,
            @NonNull RadioGroup rgOfflineUrl, @NonNull RecyclerView rvIpList,
            @NonNull TextView textDebug, @NonNull TextView textEnv, @NonNull TextView textEnvCur,
            @NonNull TextView textEnvCurtextEnvLingCast, @NonNull TextView textEnvLingCast,
            @NonNull TextView textHostIP, @NonNull TextView textHostIp,
            @NonNull TextView textOfflineUrl, @NonNull TextView textOfflineUrlCur,
            @NonNull TextView textSensor, @NonNull TextView textSensorValue,
            @NonNull TextView tvAdditional, @NonNull TextView tvFeedbackTip,
            @NonNull TextView tvListenTips, @NonNull TextView tvManualSnHint,
            @NonNull TextView tvManualSnTips, @NonNull TextView tvMusicTips,
            @NonNull TextView tvSimulTips, @NonNull TextView tvW4Title,
            @NonNull TextView tvWriteDeviceSnHint, @NonNull TextView tvWriteDeviceSnTips,
            @NonNull GridLayout vGridLayout, @NonNull CommIncludeTitleBarBinding vTitleBar) {
        // Plain assignments only. No view is configured here, so building a binding has no effect
        // on the views themselves.
        this.rootView = rootView;
        this.btnClearMmkv = btnClearMmkv;
        this.btnCrashJava = btnCrashJava;
        this.btnCrashNative = btnCrashNative;
        this.btnSendStat = btnSendStat;
        this.btnWriteDeviceSn = btnWriteDeviceSn;
        this.cbDualUidAudio = cbDualUidAudio;
        this.cbFocusmePcmDump = cbFocusmePcmDump;
        this.cbHardwareAlgorithm = cbHardwareAlgorithm;
        this.cbHeadsetSignalTestOverlay = cbHeadsetSignalTestOverlay;
        this.cbW4plusIsGooglePlay = cbW4plusIsGooglePlay;
        this.checkRecordAudio = checkRecordAudio;
        this.defaultRouteIp = defaultRouteIp;
        this.edHostIpCustom = edHostIpCustom;
        this.etCustomListenVad = etCustomListenVad;
        this.etCustomMusicVad = etCustomMusicVad;
        this.etCustomSimulVad = etCustomSimulVad;
        this.etCustomUrl = etCustomUrl;
        this.etCustomUrlLc = etCustomUrlLc;
        this.etCustomUrlLc2 = etCustomUrlLc2;
        this.etManualSn = etManualSn;
        this.etOfflineCustomUrl = etOfflineCustomUrl;
        this.etWriteDeviceSn = etWriteDeviceSn;
        this.hostIpCustom = hostIpCustom;
        this.radioCustom = radioCustom;
        this.radioCustomLC = radioCustomLC;
        this.radioGroupHostIp = radioGroupHostIp;
        this.radioLingCastJP = radioLingCastJP;
        this.radioLingCastRelease = radioLingCastRelease;
        this.radioLingCastTest = radioLingCastTest;
        this.radioLingCastUAT = radioLingCastUAT;
        this.radioLingCastUSA = radioLingCastUSA;
        this.radioMock = radioMock;
        this.radioOfflineCustom = radioOfflineCustom;
        this.radioOfflinePreset1 = radioOfflinePreset1;
        this.radioOfflinePreset2 = radioOfflinePreset2;
        this.radioOfflinePreset3 = radioOfflinePreset3;
        this.radioRelease = radioRelease;
        this.radioSZ = radioSZ;
        this.radioSensorRelease = radioSensorRelease;
        this.radioSensorTest = radioSensorTest;
        this.radioTestEnv = radioTestEnv;
        this.radioUat = radioUat;
        this.radioW4LcNetwork = radioW4LcNetwork;
        this.radioW4ViewControl = radioW4ViewControl;
        this.radioXJP = radioXJP;
        this.rbAdditionalClose = rbAdditionalClose;
        this.rbAdditionalOpen = rbAdditionalOpen;
        this.rbAll = rbAll;
        this.rbCacheAll = rbCacheAll;
        this.rgLC = rgLC;
        this.rgOfflineUrl = rgOfflineUrl;
        this.rvIpList = rvIpList;
        this.textDebug = textDebug;
        this.textEnv = textEnv;
        this.textEnvCur = textEnvCur;
        this.textEnvCurtextEnvLingCast = textEnvCurtextEnvLingCast;
        this.textEnvLingCast = textEnvLingCast;
        this.textHostIP = textHostIP;
        this.textHostIp = textHostIp;
        this.textOfflineUrl = textOfflineUrl;
        this.textOfflineUrlCur = textOfflineUrlCur;
        this.textSensor = textSensor;
        this.textSensorValue = textSensorValue;
        this.tvAdditional = tvAdditional;
        this.tvFeedbackTip = tvFeedbackTip;
        this.tvListenTips = tvListenTips;
        this.tvManualSnHint = tvManualSnHint;
        this.tvManualSnTips = tvManualSnTips;
        this.tvMusicTips = tvMusicTips;
        this.tvSimulTips = tvSimulTips;
        this.tvW4Title = tvW4Title;
        this.tvWriteDeviceSnHint = tvWriteDeviceSnHint;
        this.tvWriteDeviceSnTips = tvWriteDeviceSnTips;
        this.vGridLayout = vGridLayout;
        this.vTitleBar = vTitleBar;
    }

    /**
     * Binds a root that was already inflated elsewhere. rootView must be a ConstraintLayout, since
     * the success path casts it, and it must contain every id looked up below. The views are
     * found, not created, so the binding and the tree share the same instances.
     */
    @NonNull
    public static CommActivityControlBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one ends the block and is reported.
        int id;
        // The labeled block replaces a deep chain of nested ifs. break missingId jumps to the
        // error path while id still holds the failing id. The String local named missingId after
        // the block reuses the label's name, which Java allows because labels and variables are
        // separate namespaces.
        missingId: {
            // id is assigned before each lookup so that, on a break, it names the view that was
            // not found. For example, if only cb_focusme_pcm_dump were absent, the six checks
            // before it would pass and id would end as R_2.id.cb_focusme_pcm_dump.
            id = R_2.id.btn_clear_mmkv;
            // findChildViewById searches the descendants of rootView and returns null when no view
            // carries the id. Its generic return makes this assignment a checked cast, so a view
            // of the wrong class fails with ClassCastException rather than at the null check.
            AppCompatButton btnClearMmkv = ViewBindings.findChildViewById(rootView, id);
            if (btnClearMmkv == null) {
                break missingId;
            }

            id = R_2.id.btn_crash_java;
            AppCompatButton btnCrashJava = ViewBindings.findChildViewById(rootView, id);
            if (btnCrashJava == null) {
                break missingId;
            }

            id = R_2.id.btn_crash_native;
            AppCompatButton btnCrashNative = ViewBindings.findChildViewById(rootView, id);
            if (btnCrashNative == null) {
                break missingId;
            }

            id = R_2.id.btn_send_stat;
            AppCompatButton btnSendStat = ViewBindings.findChildViewById(rootView, id);
            if (btnSendStat == null) {
                break missingId;
            }

            id = R_2.id.btn_write_device_sn;
            // The Button type accepts AppCompatButton too, so this lookup allows more classes than
            // the four before it.
            Button btnWriteDeviceSn = ViewBindings.findChildViewById(rootView, id);
            if (btnWriteDeviceSn == null) {
                break missingId;
            }

            id = R_2.id.cb_dual_uid_audio;
            CheckBox cbDualUidAudio = ViewBindings.findChildViewById(rootView, id);
            if (cbDualUidAudio == null) {
                break missingId;
            }

            id = R_2.id.cb_focusme_pcm_dump;
            CheckBox cbFocusmePcmDump = ViewBindings.findChildViewById(rootView, id);
            if (cbFocusmePcmDump == null) {
                break missingId;
            }

            id = R_2.id.cb_hardware_algorithm;
            CheckBox cbHardwareAlgorithm = ViewBindings.findChildViewById(rootView, id);
            if (cbHardwareAlgorithm == null) {
                break missingId;
            }

            id = R_2.id.cb_headset_signal_test_overlay;
            CheckBox cbHeadsetSignalTestOverlay = ViewBindings.findChildViewById(rootView, id);
            if (cbHeadsetSignalTestOverlay == null) {
                break missingId;
            }

            id = R_2.id.cb_w4plus_is_google_play;
            CheckBox cbW4plusIsGooglePlay = ViewBindings.findChildViewById(rootView, id);
            if (cbW4plusIsGooglePlay == null) {
                break missingId;
            }

            id = R_2.id.check_record_audio;
            CheckBox checkRecordAudio = ViewBindings.findChildViewById(rootView, id);
            if (checkRecordAudio == null) {
                break missingId;
            }

            // This id is camel case, unlike most ids here. Resource names are case-sensitive, so
            // the layout must spell it exactly this way.
            id = R_2.id.defaultRouteIp;
            RadioButton defaultRouteIp = ViewBindings.findChildViewById(rootView, id);
            if (defaultRouteIp == null) {
                break missingId;
            }

            // ed_hostIpCustom is a different id from hostIpCustom, which is looked up further
            // down. Each resolves to its own view.
            id = R_2.id.ed_hostIpCustom;
            EditText edHostIpCustom = ViewBindings.findChildViewById(rootView, id);
            if (edHostIpCustom == null) {
                break missingId;
            }

            id = R_2.id.et_custom_listen_vad;
            EditText etCustomListenVad = ViewBindings.findChildViewById(rootView, id);
            if (etCustomListenVad == null) {
                break missingId;
            }

            id = R_2.id.et_custom_music_vad;
            EditText etCustomMusicVad = ViewBindings.findChildViewById(rootView, id);
            if (etCustomMusicVad == null) {
                break missingId;
            }

            id = R_2.id.et_custom_simul_vad;
            EditText etCustomSimulVad = ViewBindings.findChildViewById(rootView, id);
            if (etCustomSimulVad == null) {
                break missingId;
            }

            id = R_2.id.et_custom_url;
            EditText etCustomUrl = ViewBindings.findChildViewById(rootView, id);
            if (etCustomUrl == null) {
                break missingId;
            }

            id = R_2.id.et_custom_url_lc;
            EditText etCustomUrlLc = ViewBindings.findChildViewById(rootView, id);
            if (etCustomUrlLc == null) {
                break missingId;
            }

            // The id ends in _2. It is checked after et_custom_url_lc, and each must be present on
            // its own.
            id = R_2.id.et_custom_url_lc_2;
            EditText etCustomUrlLc2 = ViewBindings.findChildViewById(rootView, id);
            if (etCustomUrlLc2 == null) {
                break missingId;
            }

            id = R_2.id.et_manual_sn;
            EditText etManualSn = ViewBindings.findChildViewById(rootView, id);
            if (etManualSn == null) {
                break missingId;
            }

            id = R_2.id.et_offline_custom_url;
            EditText etOfflineCustomUrl = ViewBindings.findChildViewById(rootView, id);
            if (etOfflineCustomUrl == null) {
                break missingId;
            }

            id = R_2.id.et_write_device_sn;
            EditText etWriteDeviceSn = ViewBindings.findChildViewById(rootView, id);
            if (etWriteDeviceSn == null) {
                break missingId;
            }

            id = R_2.id.hostIpCustom;
            RadioButton hostIpCustom = ViewBindings.findChildViewById(rootView, id);
            if (hostIpCustom == null) {
                break missingId;
            }

            id = R_2.id.radioCustom;
            RadioButton radioCustom = ViewBindings.findChildViewById(rootView, id);
            if (radioCustom == null) {
                break missingId;
            }

            id = R_2.id.radioCustomLC;
            RadioButton radioCustomLC = ViewBindings.findChildViewById(rootView, id);
            if (radioCustomLC == null) {
                break missingId;
            }

            // The group is fetched like any other child. bind does not check that any of the
            // RadioButtons found here actually sit inside it.
            id = R_2.id.radioGroupHostIp;
            RadioGroup radioGroupHostIp = ViewBindings.findChildViewById(rootView, id);
            if (radioGroupHostIp == null) {
                break missingId;
            }

            id = R_2.id.radioLingCastJP;
            RadioButton radioLingCastJP = ViewBindings.findChildViewById(rootView, id);
            if (radioLingCastJP == null) {
                break missingId;
            }

            id = R_2.id.radioLingCastRelease;
            RadioButton radioLingCastRelease = ViewBindings.findChildViewById(rootView, id);
            if (radioLingCastRelease == null) {
                break missingId;
            }

            id = R_2.id.radioLingCastTest;
            RadioButton radioLingCastTest = ViewBindings.findChildViewById(rootView, id);
            if (radioLingCastTest == null) {
                break missingId;
            }

            id = R_2.id.radioLingCastUAT;
            RadioButton radioLingCastUAT = ViewBindings.findChildViewById(rootView, id);
            if (radioLingCastUAT == null) {
                break missingId;
            }

            id = R_2.id.radioLingCastUSA;
            RadioButton radioLingCastUSA = ViewBindings.findChildViewById(rootView, id);
            if (radioLingCastUSA == null) {
                break missingId;
            }

            id = R_2.id.radioMock;
            RadioButton radioMock = ViewBindings.findChildViewById(rootView, id);
            if (radioMock == null) {
                break missingId;
            }

            id = R_2.id.radioOfflineCustom;
            RadioButton radioOfflineCustom = ViewBindings.findChildViewById(rootView, id);
            if (radioOfflineCustom == null) {
                break missingId;
            }

            id = R_2.id.radioOfflinePreset1;
            RadioButton radioOfflinePreset1 = ViewBindings.findChildViewById(rootView, id);
            if (radioOfflinePreset1 == null) {
                break missingId;
            }

            id = R_2.id.radioOfflinePreset2;
            RadioButton radioOfflinePreset2 = ViewBindings.findChildViewById(rootView, id);
            if (radioOfflinePreset2 == null) {
                break missingId;
            }

            id = R_2.id.radioOfflinePreset3;
            RadioButton radioOfflinePreset3 = ViewBindings.findChildViewById(rootView, id);
            if (radioOfflinePreset3 == null) {
                break missingId;
            }

            id = R_2.id.radioRelease;
            RadioButton radioRelease = ViewBindings.findChildViewById(rootView, id);
            if (radioRelease == null) {
                break missingId;
            }

            id = R_2.id.radioSZ;
            RadioButton radioSZ = ViewBindings.findChildViewById(rootView, id);
            if (radioSZ == null) {
                break missingId;
            }

            id = R_2.id.radioSensorRelease;
            RadioButton radioSensorRelease = ViewBindings.findChildViewById(rootView, id);
            if (radioSensorRelease == null) {
                break missingId;
            }

            id = R_2.id.radioSensorTest;
            RadioButton radioSensorTest = ViewBindings.findChildViewById(rootView, id);
            if (radioSensorTest == null) {
                break missingId;
            }

            id = R_2.id.radioTestEnv;
            RadioButton radioTestEnv = ViewBindings.findChildViewById(rootView, id);
            if (radioTestEnv == null) {
                break missingId;
            }

            id = R_2.id.radioUat;
            RadioButton radioUat = ViewBindings.findChildViewById(rootView, id);
            if (radioUat == null) {
                break missingId;
            }

            // Typed CheckBox although the id starts with radio_. A RadioButton under this id would
            // throw ClassCastException at this assignment.
            id = R_2.id.radio_w4_lc_network;
            CheckBox radioW4LcNetwork = ViewBindings.findChildViewById(rootView, id);
            if (radioW4LcNetwork == null) {
                break missingId;
            }

            id = R_2.id.radio_w4_view_control;
            CheckBox radioW4ViewControl = ViewBindings.findChildViewById(rootView, id);
            if (radioW4ViewControl == null) {
                break missingId;
            }

            id = R_2.id.radioXJP;
            RadioButton radioXJP = ViewBindings.findChildViewById(rootView, id);
            if (radioXJP == null) {
                break missingId;
            }

            id = R_2.id.rbAdditionalClose;
            RadioButton rbAdditionalClose = ViewBindings.findChildViewById(rootView, id);
            if (rbAdditionalClose == null) {
                break missingId;
            }

            id = R_2.id.rbAdditionalOpen;
            RadioButton rbAdditionalOpen = ViewBindings.findChildViewById(rootView, id);
            if (rbAdditionalOpen == null) {
                break missingId;
            }

            // The id rb_all is fetched as a RadioGroup, so a button placed under that id would
            // fail the cast.
            id = R_2.id.rb_all;
            RadioGroup rbAll = ViewBindings.findChildViewById(rootView, id);
            if (rbAll == null) {
                break missingId;
            }

            id = R_2.id.rb_cache_all;
            CheckBox rbCacheAll = ViewBindings.findChildViewById(rootView, id);
            if (rbCacheAll == null) {
                break missingId;
            }

            id = R_2.id.rgLC;
            RadioGroup rgLC = ViewBindings.findChildViewById(rootView, id);
            if (rgLC == null) {
                break missingId;
            }

            id = R_2.id.rgOfflineUrl;
            RadioGroup rgOfflineUrl = ViewBindings.findChildViewById(rootView, id);
            if (rgOfflineUrl == null) {
                break missingId;
            }

            // The element must be the AndroidX RecyclerView imported here, not some other list
            // view, for this typed lookup to succeed.
            id = R_2.id.rv_ip_list;
            RecyclerView rvIpList = ViewBindings.findChildViewById(rootView, id);
            if (rvIpList == null) {
                break missingId;
            }

            id = R_2.id.textDebug;
            TextView textDebug = ViewBindings.findChildViewById(rootView, id);
            if (textDebug == null) {
                break missingId;
            }

            id = R_2.id.textEnv;
            TextView textEnv = ViewBindings.findChildViewById(rootView, id);
            if (textEnv == null) {
                break missingId;
            }

            id = R_2.id.textEnvCur;
            TextView textEnvCur = ViewBindings.findChildViewById(rootView, id);
            if (textEnvCur == null) {
                break missingId;
            }

            // Required on its own even though its name joins textEnvCur and textEnvLingCast, which
            // are checked just before and after it.
            id = R_2.id.textEnvCurtextEnvLingCast;
            TextView textEnvCurtextEnvLingCast = ViewBindings.findChildViewById(rootView, id);
            if (textEnvCurtextEnvLingCast == null) {
                break missingId;
            }

            id = R_2.id.textEnvLingCast;
            TextView textEnvLingCast = ViewBindings.findChildViewById(rootView, id);
            if (textEnvLingCast == null) {
                break missingId;
            }

            // This lookup and the next use ids that differ only in case. Resource names are
            // case-sensitive, so these are two separate views and both are required.
            id = R_2.id.textHostIP;
            TextView textHostIP = ViewBindings.findChildViewById(rootView, id);
            if (textHostIP == null) {
                break missingId;
            }

            id = R_2.id.textHostIp;
            TextView textHostIp = ViewBindings.findChildViewById(rootView, id);
            if (textHostIp == null) {
                break missingId;
            }

            id = R_2.id.textOfflineUrl;
            TextView textOfflineUrl = ViewBindings.findChildViewById(rootView, id);
            if (textOfflineUrl == null) {
                break missingId;
            }

            id = R_2.id.textOfflineUrlCur;
            TextView textOfflineUrlCur = ViewBindings.findChildViewById(rootView, id);
            if (textOfflineUrlCur == null) {
                break missingId;
            }

            id = R_2.id.textSensor;
            TextView textSensor = ViewBindings.findChildViewById(rootView, id);
            if (textSensor == null) {
                break missingId;
            }

            id = R_2.id.textSensorValue;
            TextView textSensorValue = ViewBindings.findChildViewById(rootView, id);
            if (textSensorValue == null) {
                break missingId;
            }

            id = R_2.id.tvAdditional;
            TextView tvAdditional = ViewBindings.findChildViewById(rootView, id);
            if (tvAdditional == null) {
                break missingId;
            }

            id = R_2.id.tv_feedback_tip;
            TextView tvFeedbackTip = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedbackTip == null) {
                break missingId;
            }

            id = R_2.id.tv_listen_tips;
            TextView tvListenTips = ViewBindings.findChildViewById(rootView, id);
            if (tvListenTips == null) {
                break missingId;
            }

            id = R_2.id.tv_manual_sn_hint;
            TextView tvManualSnHint = ViewBindings.findChildViewById(rootView, id);
            if (tvManualSnHint == null) {
                break missingId;
            }

            id = R_2.id.tv_manual_sn_tips;
            TextView tvManualSnTips = ViewBindings.findChildViewById(rootView, id);
            if (tvManualSnTips == null) {
                break missingId;
            }

            id = R_2.id.tv_music_tips;
            TextView tvMusicTips = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicTips == null) {
                break missingId;
            }

            id = R_2.id.tv_simul_tips;
            TextView tvSimulTips = ViewBindings.findChildViewById(rootView, id);
            if (tvSimulTips == null) {
                break missingId;
            }

            id = R_2.id.tv_w4_title;
            TextView tvW4Title = ViewBindings.findChildViewById(rootView, id);
            if (tvW4Title == null) {
                break missingId;
            }

            id = R_2.id.tv_write_device_sn_hint;
            TextView tvWriteDeviceSnHint = ViewBindings.findChildViewById(rootView, id);
            if (tvWriteDeviceSnHint == null) {
                break missingId;
            }

            id = R_2.id.tv_write_device_sn_tips;
            TextView tvWriteDeviceSnTips = ViewBindings.findChildViewById(rootView, id);
            if (tvWriteDeviceSnTips == null) {
                break missingId;
            }

            // Must be the platform GridLayout class to pass the typed assignment.
            id = R_2.id.v_grid_layout;
            GridLayout vGridLayout = ViewBindings.findChildViewById(rootView, id);
            if (vGridLayout == null) {
                break missingId;
            }

            // The included layout's root is fetched as a plain View because its concrete class is
            // handled by the nested binding.
            id = R_2.id.vTitleBar;
            View vTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (vTitleBar == null) {
                break missingId;
            }
            // Runs after every null check has passed and outside the labeled block's error path.
            // Any exception this call throws propagates out of bind unchanged and never reaches
            // the missingId message below.
            CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

            // Reached only after all lookups succeed. The cast to ConstraintLayout happens here,
            // after the child searches, so a root of another class throws ClassCastException only
            // once every child has been found.
            return new CommActivityControlBinding((ConstraintLayout) rootView, btnClearMmkv,
                    btnCrashJava, btnCrashNative, btnSendStat, btnWriteDeviceSn, cbDualUidAudio,
                    cbFocusmePcmDump, cbHardwareAlgorithm, cbHeadsetSignalTestOverlay,
                    cbW4plusIsGooglePlay, checkRecordAudio, defaultRouteIp, edHostIpCustom,
                    etCustomListenVad, etCustomMusicVad, etCustomSimulVad, etCustomUrl,
                    etCustomUrlLc, etCustomUrlLc2, etManualSn, etOfflineCustomUrl, etWriteDeviceSn,
                    hostIpCustom, radioCustom, radioCustomLC, radioGroupHostIp, radioLingCastJP,
                    radioLingCastRelease, radioLingCastTest, radioLingCastUAT, radioLingCastUSA,
                    radioMock, radioOfflineCustom, radioOfflinePreset1, radioOfflinePreset2,
                    radioOfflinePreset3, radioRelease, radioSZ, radioSensorRelease, radioSensorTest,
                    radioTestEnv, radioUat, radioW4LcNetwork, radioW4ViewControl, radioXJP,
                    rbAdditionalClose, rbAdditionalOpen, rbAll, rbCacheAll, rgLC, rgOfflineUrl,
                    rvIpList, textDebug, textEnv, textEnvCur, textEnvCurtextEnvLingCast,
                    textEnvLingCast, textHostIP, textHostIp, textOfflineUrl, textOfflineUrlCur,
                    textSensor, textSensorValue, tvAdditional, tvFeedbackTip, tvListenTips,
                    tvManualSnHint, tvManualSnTips, tvMusicTips, tvSimulTips, tvW4Title,
                    tvWriteDeviceSnHint, tvWriteDeviceSnTips, vGridLayout, binding_vTitleBar);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message shows that readable name instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports only the first missing id in lookup order, since later ids are never checked.
        // Adding several views to the layout at once can therefore surface them one at a time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
