// Stand-in for the host app's UI library: the list position of a letter's section.
package com.velralio.infrastructure.ui;

public interface LetterSelectedListener {
    int getPositionForSection(String letter);
}
