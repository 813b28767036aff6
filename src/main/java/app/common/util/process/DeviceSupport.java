package app.common.util.process;

import android.content.Context;
import android.os.Build;

import app.process.Abi;

/**
 * Whether the ffmpeg binary runs on this device: its ABIs mapped to Abi.
 */
public class DeviceSupport {

    public final Abi abi;

    public DeviceSupport(Abi abi) {
        this.abi = abi;
    }

    /**
     * The first ABI of the device that is arm (ARMv7) or x86 decides; none of them gives NONE.
     */
    public static DeviceSupport check(Context context) {
        for (String name : Build.SUPPORTED_ABIS) {
            if (name.startsWith("arm")) return new DeviceSupport(Abi.ARMv7);
            if (name.startsWith("x86")) return new DeviceSupport(Abi.x86);
        }
        return new DeviceSupport(Abi.NONE);
    }

    public boolean isSupported() {
        return abi != Abi.NONE;
    }
}
