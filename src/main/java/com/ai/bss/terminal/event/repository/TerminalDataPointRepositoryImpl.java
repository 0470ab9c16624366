package com.ai.bss.terminal.event.repository;

import com.ai.bss.terminal.event.model.TerminalDataPoint;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

/**
 * Registered as the Spring bean injected wherever TerminalDataPointRepository is required.
 */
@Repository
public class TerminalDataPointRepositoryImpl implements TerminalDataPointRepository {

    private static final Logger log = LoggerFactory.getLogger(TerminalDataPointRepositoryImpl.class);

    @Override
    public void saveTerminalDataPoint(TerminalDataPoint terminalDataPoint) {
    }

}
