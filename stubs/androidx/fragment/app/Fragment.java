// Stand-in for androidx.fragment.app.Fragment: lifecycle hooks under their obfuscated names,
// run by the b.n.a.j fragment manager stand-in.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    public boolean D;
    // Host activity, set by the fragment manager
    public b.b.c.j host;

    public Fragment() {
    }

    // onCreate
    public void I(Bundle savedInstanceState) {
    }

    // performCreateView
    public View L(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    // onActivityCreated
    public void C(Bundle savedInstanceState) {
    }

    // onRequestPermissionsResult
    public void V(int requestCode, String[] permissions, int[] grantResults) {
    }

    // onDestroyView
    public void N() {
    }

    // getActivity
    public b.b.c.j e() {
        return host;
    }

    // getContext
    public Context j() {
        return host;
    }

    // getString
    public String y(int resId) {
        return host.getString(resId);
    }

    public void startActivity(Intent intent) {
        host.startActivity(intent);
    }

    public void requestPermissions(String[] permissions, int requestCode) {
        host.requestPermissions(permissions, requestCode);
    }
}
