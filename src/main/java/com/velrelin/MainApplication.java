/*
 * Configures the React Native host with developer support off, a fixed list of native packages and
 * "index" as the JavaScript entry module. At startup it loads the native libraries. It also
 * installs the lifecycle tracking that ServiceHelper uses to tell whether any activity is started,
 * and it initializes the Bugly crash reporter.
 */
package com.velrelin;

import android.app.Application;

import cl.json.RNSharePackage;

import com.AlexanderZaytsev.RNI18n.RNI18nPackage;
import com.RNFetchBlob.RNFetchBlobPackage;
import com.chirag.RNMail.RNMail;
import com.brirerix.speech.SpeechTranslatorPackage;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.github.wumke.RNExitApp.RNExitAppPackage;
import com.github.yamill.orientation.OrientationPackage;
import com.horcrux.svg.SvgPackage;
import com.learnium.RNDeviceInfo.RNDeviceInfo;
import com.oblador.vectoricons.VectorIconsPackage;
import com.pilloxa.dfu.RNNordicDfuPackage;
import com.reactlibrary.bugly.RNBuglyPackage;
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage;
import com.reactnativecommunity.netinfo.NetInfoPackage;
import com.reactnativecommunity.webview.RNCWebViewPackage;
import com.rnfs.RNFSPackage;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;
import com.tencent.bugly.Bugly;
import com.zmxv.RNSound.RNSoundPackage;

import fr.greweb.reactnativeviewshot.RNViewShotPackage;

import io.rumors.reactnativesettings.RNSettingsPackage;

import it.evrevo.BleManagerPackage;

import java.util.Arrays;
import java.util.List;

import org.devio.rn.splashscreen.SplashScreenReactPackage;

public class MainApplication extends Application implements ReactApplication {

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            // With developer support off, the host loads the bundled JavaScript instead of
            // fetching it from a development server.
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {

            // JavaScript can only reach native modules and views that come from a package in this
            // list, so removing an entry makes its modules unavailable. WakeupPackage has no
            // import, so it is declared in this app's own package.
            return Arrays.<ReactPackage>asList(
                    new MainReactPackage(),
                    new RNBuglyPackage(),
                    new RNSettingsPackage(),
                    new RNCWebViewPackage(),
                    new RNExitAppPackage(),
                    new RNNordicDfuPackage(),
                    new AsyncStoragePackage(),
                    new NetInfoPackage(),
                    new RNGestureHandlerPackage(),
                    new SpeechTranslatorPackage(),
                    new RNI18nPackage(),
                    new SplashScreenReactPackage(),
                    new RNFetchBlobPackage(),
                    new RNViewShotPackage(),
                    new VectorIconsPackage(),
                    new SvgPackage(),
                    new RNSoundPackage(),
                    new RNSharePackage(),
                    new OrientationPackage(),
                    new RNMail(),
                    new RNFSPackage(),
                    new RNDeviceInfo(),
                    new BleManagerPackage(),
                    new WakeupPackage()
            );
        }

        @Override
        protected String getJSMainModuleName() {
            return "index";
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // SoLoader must be initialized before React Native loads its native libraries. Passing
        // false turns off native exopackage mode.
        SoLoader.init(this, false);
        // This is the only shown place that sets ServiceHelper's application context, which
        // startMainActive and showMsg depend on. It must run before the USB service can try to
        // launch the activity.
        ServiceHelper.getInstance().registerActivityLifecycleCallbacks(this);
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }


}
