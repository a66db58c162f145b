/*
 * A translator flagged as custom and not a singleton. Its start only records the language pair
 * through the base class, makes no request and never calls the listener, and its stop does
 * nothing.
 */
package co.rendania.speech.translator;

import co.rendania.speech.utils.Language;

import java.util.HashMap;
import java.util.Map;

public class CustomTranslator extends TranslatorBase {


    private static final String TAG = "CustomTranslator";

    /**
     * Keys pair two language codes joined by "<->".
     */
    HashMap<String,String> supports = new HashMap<String, String>(){{
        put("zh<->en","");
        put("zh<->es","");
        put("en<->es","");
    }};

    public CustomTranslator() {
        super();
        name = "custom";
        singleton = false;
        isCustomModule = true;

    }


    @Override
    public boolean isSupport(String from, String to) {
        return false;
    }


    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void start(Language fromCode, Language toCode, String realTime, Map<String, Object> context) {
        super.start(fromCode, toCode, realTime, context);

    }

    @Override
    public void stop() {

    }



    @Override
    public Listener getListener() {
        return listener;
    }
}
