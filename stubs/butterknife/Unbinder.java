// Stand-in for butterknife.Unbinder: releases the bindings made by ButterKnife.bind.
package butterknife;

public interface Unbinder {
    void unbind();
}
