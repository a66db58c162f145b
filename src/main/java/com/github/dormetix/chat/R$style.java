package com.github.dormetix.chat;

public final class R$style {
    public static int ActionButtonStyle = 2132017152;
    public static int CustomDialog = 2132017442;
    public static int EChatBottomSheetStyle = 2132017451;
    public static int EChatTheme = 2132017452;
    public static int EChatTheme_AppBarOverlay = 2132017453;
    public static int EChatTheme_NoActionBar = 2132017454;
    public static int EChatTheme_NoActionBar_OtherProcess = 2132017455;
    public static int EChatTheme_PopupOverlay = 2132017456;
    public static int EChatTheme_Translucent = 2132017457;
    public static int Matisse_Custom = 2132017484;
    public static int Popup_Custom = 2132017511;

    private R$style() {
    }
}
