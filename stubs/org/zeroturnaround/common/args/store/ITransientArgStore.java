// Stand-in for the class-reloading agent's IDE integration that hosts this plug-in.
package org.zeroturnaround.common.args.store;

import org.zeroturnaround.common.args.ArgChanges;

public interface ITransientArgStore<T> {

  T preview(ArgChanges changes);
}
