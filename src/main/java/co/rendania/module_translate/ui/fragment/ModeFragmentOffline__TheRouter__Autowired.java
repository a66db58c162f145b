/*
 * Fills ModeFragmentOffline's mProductType from routing extras: each parser registered with
 * TheRouter is asked for the TMK_PRODUCT value as a TmkProductType.
 */
package co.rendania.module_translate.ui.fragment;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;
import com.rendania.upup.comm.constant.TmkProductType;

import java.util.List;

@Keep
public class ModeFragmentOffline__TheRouter__Autowired {
  public static final String THEROUTER_APT_VERSION = "1.2.4";

  public static final String TAG = "Created by routerdev, and APT Version is "+THEROUTER_APT_VERSION+".";

  public static void autowiredInject(Object targetObject) {
    // Any other target type is left untouched.
    if (targetObject instanceof ModeFragmentOffline) {
        ModeFragmentOffline target = (ModeFragmentOffline) targetObject;
      List<AutowiredParser> parserList = TheRouter.getParserList();
      for (AutowiredParser parser : parserList) {
        try {
          // Parsers run in list order and any non-null result is assigned, so the last parser to
          // return a value decides mProductType.
          Object extraValue = parser.parse("com.rendania.upup.comm.constant.TmkProductType", target, new AutowiredItem("com.rendania.upup.comm.constant.TmkProductType", "TMK_PRODUCT", 0, "", "co.rendania.module_translate.ui.fragment.ModeFragmentOffline", "mProductType", false, "No desc."));
          // A null result keeps whatever value the field already holds.
          if (extraValue != null) {
            target.mProductType= (TmkProductType) extraValue;
          }
        } catch (Exception e) {
          // A failing parser is skipped and the loop goes on; the stack trace is printed only in
          // debug mode.
          if (TheRouter.isDebug()) e.printStackTrace();
        }
      }
    }
  }
}
