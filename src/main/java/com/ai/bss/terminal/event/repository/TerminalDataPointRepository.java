/*
 * Contract for storing a single terminal data point.
 */
package com.ai.bss.terminal.event.repository;

import com.ai.bss.terminal.event.model.TerminalDataPoint;

public interface TerminalDataPointRepository {
    void saveTerminalDataPoint(TerminalDataPoint terminalDataPoint);
}
