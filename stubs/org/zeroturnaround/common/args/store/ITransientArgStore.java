// Stand-in for the agent's IDE integration.
package org.zeroturnaround.common.args.store;

import org.zeroturnaround.common.args.ArgChanges;

public interface ITransientArgStore<T> {

  T preview(ArgChanges changes);
}
