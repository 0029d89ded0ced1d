/*
 * Gives each MVP fragment a shared lifecycle around a presenter that is built from the class's own
 * generic declaration. The presenter is created only while the field is null and released only in
 * onDestroy, so it outlives view recreation and meets a fresh view each time onCreateView runs.
 * The view side talks to the presenter through BaseView, which supplies the context and a
 * per-instance request tag. Requests under that tag are cancelled on destroy. Shared helpers for
 * starting activities and showing or hiding the soft keyboard sit below the lifecycle code.
 */
package com.brarerix.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.network.RetrofitManager;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MVP 的 Fragment 基类。
 * <p>
 * onAttach 中按第二个泛型参数反射创建 Presenter 并绑定本界面。onCreateView 中加载 getLayoutId()，
 * 然后依次：initBundle、initView(根布局)、置 isInit、initData(savedInstanceState)、initListener；
 * onStart 中为这样建好视图的界面注册 EventBus（子类自己注册过的不再注册）。onDestroy 中取消本界面的请求、
 * 注销 EventBus、解除 Presenter。
 */
public abstract class BaseMVPFragment<V extends BaseView, T extends BasePresenterImpl<V>> extends Fragment implements BaseView {

    /**
     * Stays null when no presenter type is found, so subclasses must null-check it before use.
     */
    public T mPresenter;

    /**
     * 所在的 Activity，onAttach 时取得。
     */
    protected FragmentActivity _mActivity;

    /**
     * 控件已经找到（initView 已执行）后为 true，视图销毁后回到 false。
     */
    protected boolean isInit = false;

    /**
     * 本界面所有请求的标签，同一实例不变。
     */
    private final String mNetTag = toString();

    /**
     * Runs before any view exists, so the presenter is bound even for fragments whose view is
     * later torn down and rebuilt.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a FragmentActivity.
        _mActivity = (FragmentActivity) context;
        // If the fragment is attached again without being destroyed, the existing presenter is
        // kept rather than built twice.
        if (mPresenter == null) {
            mPresenter = createPresenter();
            if (mPresenter != null) {
                // The cast to V is unchecked because of erasure, so a fragment that does not
                // really implement V fails only later, when the presenter uses mView as V.
                mPresenter.attachView((V) this);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        initBundle();
        initView(rootView);
        // Set after initView and before initData, so initData and initListener already see the
        // views as found.
        isInit = true;
        initData(savedInstanceState);
        initListener();
        return rootView;
    }

    /**
     * Registers here, after onViewCreated, so a subclass that registers itself in its own view
     * hooks is not registered twice. A subclass that builds its own view in onCreateView (isInit
     * stays false) registers itself once its views are looked up, so no event reaches it earlier.
     */
    @Override
    public void onStart() {
        super.onStart();
        // onStart can run several times for one view, and EventBus throws if an object registers
        // twice, so the isRegistered check is required.
        if (isInit && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared before the view goes away, so a later onStart without a new onCreateView does
        // not register for a view that no longer exists.
        isInit = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Uses the same tag that presenters read through getNetTag, so requests they started for
        // this fragment are cancelled here.
        RetrofitManager.getInstance().cancel(getNetTag());
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Detaching drops the presenter's reference to this fragment; nulling the field lets a
        // later onAttach build a new presenter.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        super.onDestroy();
    }

    /**
     * 按类声明的第二个泛型参数创建 Presenter；没有写泛型参数（原始类型）的界面没有 Presenter。
     */
    @SuppressWarnings("unchecked")
    private T createPresenter() {
        // Walks from the runtime class up toward BaseMVPFragment. Example: for B extends A and A
        // extends BaseMVPFragment<AView, APresenter>, B's superclass A is raw, so the walk moves
        // up to A and its declaration yields arguments[1] = APresenter.
        Class<?> clazz = getClass();
        while (clazz != null && clazz != BaseMVPFragment.class) {
            Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
                // A parameterized superclass with fewer than two type arguments cannot name a
                // presenter, so the walk continues upward.
                if (arguments.length > 1) {
                    Class<?> presenterClass = BaseMVPActivity.rawClass(arguments[1]);
                    // The isAssignableFrom check skips a second argument that is not a
                    // BasePresenterImpl subtype.
                    if (presenterClass != null && BasePresenterImpl.class.isAssignableFrom(presenterClass)) {
                        try {
                            // newInstance needs an accessible no-argument constructor; otherwise
                            // the checked exception is wrapped, and onAttach fails with a
                            // RuntimeException.
                            return (T) presenterClass.newInstance();
                        } catch (java.lang.InstantiationException | IllegalAccessException e) {
                            throw new RuntimeException("Cannot create presenter " + presenterClass.getName(), e);
                        }
                    }
                }
            }
            clazz = clazz.getSuperclass();
        }
        // Reached for raw subclasses or when no matching declaration is found; mPresenter then
        // stays null.
        return null;
    }

    /**
     * 布局
     */
    protected abstract int getLayoutId();

    /**
     * 查找控件
     */
    protected abstract void initView(View view);

    /**
     * 初始化数据
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * 设置监听
     */
    protected abstract void initListener();

    /**
     * 读取参数，每次创建视图时在 initView 之前调用。
     */
    public void initBundle() {
    }

    /**
     * toString is taken once when the field is initialized, so the tag never changes during this
     * instance's lifetime.
     */
    @Override
    public String getNetTag() {
        return mNetTag;
    }

    /**
     * 接收 EventBus 事件，子类覆写处理自己关心的类型。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusData(EventBusMode eventBusMode) {
    }

    /*****************************跳转************************/

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(getContext(), clazz));
    }

    public void startActivity(Intent intent, Class<?> clazz) {
        // setClass replaces any component already on the intent and keeps its extras and action.
        intent.setClass(getContext(), clazz);
        startActivity(intent);
    }

    /**
     * 打开 clazz，bundle 为其参数。
     */
    public void startActivity(Bundle bundle, Class<?> clazz) {
        Intent intent = new Intent(getContext(), clazz);
        // A null bundle opens the target with no extras instead of failing.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(new Intent(getContext(), clazz), requestCode);
    }

    public void startActivityForResult(Intent intent, Class<?> clazz, int requestCode) {
        intent.setClass(getContext(), clazz);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 收起软键盘
     */
    public void closeKeyboard() {
        // Before onAttach there is no activity to ask for focus or the keyboard service, so the
        // call does nothing.
        if (_mActivity == null) {
            return;
        }
        View view = _mActivity.getCurrentFocus();
        if (view == null) {
            // Falls back to the decor view so that a window token is still available when nothing
            // has focus.
            view = _mActivity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 弹出软键盘，输入框获得焦点。
     */
    public void showInput(EditText editText) {
        // requestFocus does nothing on a view that cannot take focus, so both focus flags are set
        // first.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may decline.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
