/*
 * Reduces RxJava's Observer to onSucceed and onFailed hooks. An error while the device is offline
 * shows a network toast instead of calling onFailed. Any exception thrown from onSucceed is
 * swallowed.
 */
package app.net;

import com.velrilia.app.R;
import com.velrilia.app.help.App;

import app.util.AppConfig;
import app.util.AppUtils;
import app.util.DialogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class RxObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        if((!AppUtils.isNetworkConnected(App.getInstance()))){
            DialogUtils.showToastRes(AppConfig.getInstance().getContext(),R.string.network_error);
            return;
        }
        onFailed(e);
    }

    @Override
    public void onNext(T response) {
        // An exception thrown from onSucceed is caught here and does not reach onError.
        try{
            onSucceed(response);
        } catch (Exception e) {
        }
    }


    public abstract void onSucceed(T response);

    public abstract void onFailed(Throwable e);

}
