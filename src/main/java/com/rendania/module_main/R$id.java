package com.rendania.module_main;

/**
 * View IDs that the binding classes look up. A binding throws if a required ID is missing from its
 * layout. The fields are not final, so they cannot be used as case labels.
 */
public final class R$id {
  public static int item_ai = 2131362610;
  
  public static int item_chat = 2131362611;
  
  public static int item_discover = 2131362613;
  
  public static int item_home = 2131362614;
  
  public static int item_person = 2131362615;
  
  public static int llMainLayout = 2131363118;
  
  public static int llZeroInLayout = 2131363255;
  
  public static int mBottomNavigationView = 2131363371;
  
  public static int mContentFL = 2131363372;
  
  public static int rootLayout = 2131363663;
  
  public static int scrollView = 2131363737;
  
  public static int vCancelBtn = 2131364752;
  
  public static int vContentTv = 2131364765;
  
  public static int vSureBtn = 2131364845;
  
  public static int vTitleTv = 2131364872;
  
  public static int v_connecting = 2131364905;
  
  private R$id() {}
}
