// Stand-in for the aspect toolkit's IPerThreadContext (host engine); nothing here calls it.
package com.ibm.tivoli.itcam.toolkit.ai.boot.aspectmanager;

public interface IPerThreadContext {
}
