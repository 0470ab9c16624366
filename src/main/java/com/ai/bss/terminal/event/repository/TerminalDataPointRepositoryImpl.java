/*
 * Stores terminal data points through a container-injected EntityManager inside a Spring
 * transaction and logs each save at debug level.
 */
package com.ai.bss.terminal.event.repository;

import com.ai.bss.terminal.event.model.TerminalDataPoint;

import jakarta.persistence.EntityManager;
import jakarta.persistence.PersistenceContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class TerminalDataPointRepositoryImpl implements TerminalDataPointRepository {

    private static final Logger log = LoggerFactory.getLogger(TerminalDataPointRepositoryImpl.class);

    @PersistenceContext
    private EntityManager entityManager;

    @Override
    @Transactional
    public void saveTerminalDataPoint(TerminalDataPoint terminalDataPoint) {
        // Makes the entity managed. Its row is written no later than the commit when this method
        // returns, so constraint errors may surface at that point.
        entityManager.persist(terminalDataPoint);
        // Nothing is written to the log unless debug logging is enabled for this class.
        log.debug("Saved terminal data point {} of resource {}", terminalDataPoint.getId(), terminalDataPoint.getResourceId());
    }

}
