// Stand-in for the aspect toolkit's IAspectConstants (host engine); nothing here reads a constant.
package com.ibm.tivoli.itcam.toolkit.ai.boot.aspectmanager;

public interface IAspectConstants {
}
