// Stand-in for the host app's dialog type, which CustomDialogBuilder implements.
package com.velralio.infrastructure.concurrent;

public interface ICustomDialog {
}
