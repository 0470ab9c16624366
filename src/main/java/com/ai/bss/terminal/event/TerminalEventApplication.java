/*
 * Starts the Spring Boot application from this package and turns on Spring's annotation-driven
 * caching, which the repositories' cached lookups need.
 */
package com.ai.bss.terminal.event;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cache.annotation.EnableCaching;

@SpringBootApplication
@EnableCaching
public class TerminalEventApplication {

    public static void main(String[] args) {
        SpringApplication.run(TerminalEventApplication.class, args);
    }
}
