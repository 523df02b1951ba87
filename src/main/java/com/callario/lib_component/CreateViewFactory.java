/*
 * Turns one template element into a drawn component. The element's key is matched against the
 * ViewType entries, and the element map is converted to that entry's bean through Gson. The view
 * class is then loaded by name and built with its Context constructor, filled with the bean,
 * handed to the listener and returned. A single shared instance holds the Gson.
 */
package com.callario.lib_component;

import android.content.Context;

import com.callario.lib_component.bean.base.BaseGroupObject;
import com.callario.lib_component.bean.base.BaseViewObject;
import com.callario.lib_component.view.base.BaseVewLinearlayout;
import com.dorverel.app.lib_base.util.LogUtils;
import com.google.gson.Gson;

/**
 * 按模板元素的 key 创建组件：元素解析成它的 bean，建出它的View并绘制，再交给回调
 */
public class CreateViewFactory {

    private static final CreateViewFactory INSTANCE = new CreateViewFactory();
    private final Gson gson = new Gson();

    public static CreateViewFactory getInstance() {
        return INSTANCE;
    }

    /**
     * @return 建好的组件，key 未知或建不出时为 null（不回调）
     */
    public BaseVewLinearlayout getAutoCreateView(Context context, BaseGroupObject element, OnCreateViewListener listener) {
        // The first entry whose value equals the key wins. A null key matches nothing, because
        // equals is called on the entry's value.
        for (ViewType type : ViewType.values()) {
            if (type.getValue().equals(element.getKey())) {
                try {
                    // Round-trips the map through a Json tree so Gson can fill the typed bean's
                    // fields from the same keys; keys the bean does not declare are ignored.
                    BaseViewObject data = gson.fromJson(gson.toJsonTree(element), type.getBeanClass());
                    // The class must be loadable and have a public constructor taking only a
                    // Context; otherwise the exception is logged and null is returned.
                    BaseVewLinearlayout view = (BaseVewLinearlayout) Class.forName(type.getViewClassName())
                            .getConstructor(Context.class).newInstance(context);
                    view.updateView(data);
                    // The listener runs only after updateView, so it always receives a drawn view.
                    listener.createCallback(view, data);
                    return view;
                } catch (Exception e) {
                    LogUtils.e("CreateViewFactory " + element.getKey() + ": " + e);
                    return null;
                }
            }
        }
        LogUtils.d("CreateViewFactory unknown key: " + element.getKey());
        return null;
    }

    public interface OnCreateViewListener {
        void createCallback(BaseVewLinearlayout view, BaseViewObject data);
    }
}
