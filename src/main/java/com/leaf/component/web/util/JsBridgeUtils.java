package com.leaf.component.web.util;

import android.text.TextUtils;

import com.leaf.common.global.JsonHelper;
import com.leaf.component.constants.PrefGroups;
import com.leaf.component.web.JsActions;
import com.leaf.component.web.SoftObjectRegistry;
import com.leaf.component.web.bridge.WebHandler;
import com.leaf.component.web.request.JsCall;
import com.leaf.component.web.request.PageInfo;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class JsBridgeUtils {

    /**
     * Only URLs starting with this prefix are parsed as actions, and its length marks where the
     * action name begins.
     */
    private static final String SCHEME_PREFIX = "jscall://";

    /**
     * 获取执行js字符串.
     */
    public static String buildScript(JsCall jsCall) {

        // A JS exception is logged to the page console instead of escaping the script;
        // long-message processing is off here, so every argument is inlined.
        String code = "javascript:try{" + serialize(jsCall, false) + ";}catch(e){console.error(e);};";

        int length = code.length();
        PrefGroups.h5Logger.debug("call script. length=%d,content: %s", length, code);

        // A script over 2048 characters is only logged as an error and is still returned
        // unchanged.
        if (length > 2 * 1024) {
            PrefGroups.h5Logger.error("call script error.length>2048");
        }

        return code;
    }

    /**
     * Returns a JS expression: null gives an empty string literal, a JsCall gives a call
     * expression, a String gives a single-quoted escaped literal, and any other object gives its
     * JSON text. The flag is passed down to every argument of a JsCall.
     */
    public static String serialize(Object obj, boolean enableLongMessageProcessor) {
        StringBuilder sb = new StringBuilder();

        if (obj == null) {
            // Null becomes '' so that an argument list keeps its position.
            sb.append('\'').append('\'');
        } else {
            if (obj instanceof JsCall) {
                JsCall jsCall = (JsCall) obj;

                if (jsCall.prefix != null) {
                    sb.append(jsCall.prefix);
                }

                sb.append(jsCall.method);
                Object[] params = jsCall.args;

                sb.append('(');
                // Commas go only between arguments: method m with args "a" and "b" gives
                // m('a','b'), and a null args array gives m().
                if (params != null) {
                    int l = params.length;
                    int i = 0;
                    for (Object param : params) {
                        sb.append(serialize(param, enableLongMessageProcessor));
                        i++;
                        if (i != l) {
                            sb.append(',');
                        }
                    }
                }
                sb.append(')');

                if (jsCall.suffix != null) {
                    sb.append(jsCall.suffix);
                }


            } else {
                String param;
                if (obj instanceof String) {
                    param = ((String) obj);
                } else {
                    // Non-string objects are inlined as JSON, so a number or an object becomes a
                    // JS literal without quotes.
                    param = JsonHelper.toJson(obj);
                }

                // Length is measured on the raw string or JSON before escaping, and the value is
                // replaced only when it is over 400 characters and the flag is on.
                if (param.length() > 400 && enableLongMessageProcessor) {
                    // 长消息先暂存，只传递其 id
                    String id = SoftObjectRegistry.store(param);

                    // The replacement is itself a call, jscall.postMessage(group, name, id, ''),
                    // built from webResultsAction, so the page receives only the registry id in
                    // place of the text.
                    JsCall longCall = JsCall.of("jscall.postMessage",
                            JsActions.webResultsAction.getGroup(),
                            JsActions.webResultsAction.getName(),
                            id,
                            "")
                            .asEval();

                    // Serialized with the flag off, so the id argument is never stored again.
                    sb.append(serialize(longCall, false));
                } else {
                    if (obj instanceof String) {
                        // Only strings are quoted and escaped; JSON is appended raw because it is
                        // already a JS literal.
                        sb.append('\'').append(escapeJsString(param)).append('\'');
                    } else {
                        sb.append(param);
                    }
                }
            }
        }

        return sb.toString();
    }


    private static String escapeJsString(String s) {
        StringBuilder out = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\'' || c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c == '\n') {
                out.append("\\n");
            } else if (c == '\r') {
                out.append("\\r");
            } else if (c < 0x20 || c == 0x2028 || c == 0x2029 || c == '<' || c == '>' || c == '%') {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * Case-sensitive prefix check, and a null url throws NullPointerException.
     */
    public static boolean isHttpUrl(String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    public static PageInfo parseAction(String url) {
        if (url.startsWith(SCHEME_PREFIX)) {
            int i = url.indexOf("?");

            String action = null;
            String query = null;
            // 仅 wxpay、alipay 以 ? 分隔参数
            if (i != -1) {
                action = url.substring(SCHEME_PREFIX.length(), i);

                if ("wxpay".equals(action) || "alipay".equals(action)) {
                    query = url.substring(i + 1);
                } else {
                    action = null;
                }
            }

            if (action == null) {
                // The prefix holds no &, so the first & in the URL ends the action and the rest
                // becomes the query.
                i = url.indexOf("&");
                if (i != -1) {
                    action = url.substring(SCHEME_PREFIX.length(), i);
                    query = url.substring(i + 1);
                } else {
                    action = url.substring(SCHEME_PREFIX.length());
                }
            }

            if (!TextUtils.isEmpty(action)) {
                Map<String, String> queryMap;
                queryMap = parseQuery(query);
                // callback is removed from the map, so it is passed on its own and not repeated in
                // the JSON params; when it is absent this gives null.
                String callback = queryMap.remove("callback");

                return PageInfo.create(null, action, JsonHelper.toJson(queryMap), callback);
            } else {
                PrefGroups.h5Logger.error("this action is not support (url= %s )", url);
            }
        }
        return null;
    }

    /**
     * Never returns null; a null or empty query gives an empty map. Items without = are dropped,
     * and the first = splits key from value, so a=b=c gives a -> b=c. Only values are URL-decoded,
     * with + becoming a space, and a repeated key keeps its last value.
     */
    private static Map<String, String> parseQuery(String query) {
        Map<String, String> queryMap = new HashMap<>();
        if (!TextUtils.isEmpty(query)) {
            String[] array = query.split("&");
            if (array != null) {
                String decoded;
                for (String item : array) {
                    int i = item.indexOf("=");
                    if (i != -1) {
                        String k = item.substring(0, i);
                        String v = item.substring(i + 1, item.length());

                        try {
                            decoded = URLDecoder.decode(v, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            // When decoding fails, the raw value is kept and the key is logged.
                            decoded = v;
                            PrefGroups.h5Logger.error("decode value error ,key= %s", k);
                        }

                        queryMap.put(k, decoded);
                    }
                }
            }
        }
        return queryMap;
    }

    /**
     * Looks only at interfaces declared directly on raw, not on its superclasses. Returns the
     * first type argument of the first parameterized interface whose raw type is target, so a
     * class implementing I<Foo> with target I.class gives Foo; otherwise returns null.
     */
    public static Type findGenericArgument(Class<? extends WebHandler> raw, Type target) {
        Type[] interfaces = raw.getGenericInterfaces();
        if (interfaces != null) {
            for (Type type : interfaces) {
                if (type instanceof ParameterizedType) {
                    ParameterizedType pt = (ParameterizedType) type;
                    //匹配
                    if (pt.getRawType() == target) {
                        Type[] args = pt.getActualTypeArguments();
                        if (args != null && args.length > 0) {
                            return args[0];
                        }
                    }
                }
            }
        }

        return null;
    }


    /**
     * Reads the first type argument of the direct superclass only: StringConverter extends
     * BaseWebHandler<String> gives String.class, and a non-generic superclass gives null.
     */
    public static Type findSuperclassArgument(Class<? extends WebHandler> raw) {

        Type genericSuperclass = raw.getGenericSuperclass();
        if (genericSuperclass != null && genericSuperclass instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) genericSuperclass;
            Type[] args = pt.getActualTypeArguments();
            if (args != null && args.length > 0) {
                return args[0];
            }
        }

        return null;
    }
}
