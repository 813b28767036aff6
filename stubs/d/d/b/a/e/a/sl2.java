// Stand-in for Google Mobile Ads internals (IMobileAdsSettingManager service interface).
package d.d.b.a.e.a;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface sl2 {
    void e1(an2.a_2 callback) throws RemoteException;

    void k3(qa adapter) throws RemoteException;

    void initialize() throws RemoteException;

    void c6(String adUnit, IObjectWrapper wrapper) throws RemoteException;
}
