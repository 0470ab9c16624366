/*
 * Native SQL writes on the res_terminal_event table, each running in its own transaction,
 * alongside the inherited JPA access. The insert sets event_time with the database's now() rather
 * than a value from Java. The update and the delete match on terminal_event_id, so they affect
 * every row with that id.
 */
package com.ai.bss.terminal.event.repository;

import com.ai.bss.terminal.event.model.ResTerminalEvent;

import java.io.Serializable;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface ResTerminalEventRepository
        extends JpaRepository<ResTerminalEvent, Serializable>, JpaSpecificationExecutor<ResTerminalEvent> {

    @Modifying
    @Transactional
    @Query(value = "insert into res_terminal_event ( resource_id, terminal_event_id,event_content, event_time) values (?1,?2,?3,now())", nativeQuery = true)
    int addResTerminalEvent(Long resourceId, Long terminalEventId, String eventContent);

    /**
     * Parameters are positional, so the content comes first and the id second. Returns 0 when no
     * row has that id.
     */
    @Modifying
    @Transactional
    @Query(value = "update res_terminal_event set event_content = ?1 where terminal_event_id = ?2", nativeQuery = true)
    int updateResTerminalEvent(String eventContent, Long terminalEventId);

    /**
     * Returns nothing, so a caller cannot tell whether any row was deleted.
     */
    @Modifying
    @Transactional
    @Query(value = "delete from res_terminal_event where terminal_event_id = ?1", nativeQuery = true)
    void deleteResTerminalEvent(Long terminalEventId);
}
