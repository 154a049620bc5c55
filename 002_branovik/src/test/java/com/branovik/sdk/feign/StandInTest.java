package com.branovik.sdk.feign;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.branovik.entity.CommonResult;
import com.branovik.stubs.PlatformStandIn;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.Callable;
import java.util.function.Supplier;

import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Configuration;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * A Spring Boot app with the SDK auto-configured against the platform stand-in, started once for
 * the test classes that extend this.
 */
@SpringBootTest(classes = StandInTest.App.class)
public abstract class StandInTest {

    static final PlatformStandIn standIn = startStandIn();
    static final String url = "http://localhost:" + standIn.getPort();

    @Configuration
    @EnableAutoConfiguration
    public static class App {
    }

    @DynamicPropertySource
    static void platformUrl(DynamicPropertyRegistry registry) {
        registry.add("platform.url", () -> url);
    }

    static PlatformStandIn startStandIn() {
        try {
            return new PlatformStandIn(0, "sys", "key").start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The request the stand-in echoed as the value of a successful result.
     */
    static JsonNode echo(CommonResult<?> result) throws IOException {
        assertTrue(result.getState(), result.getMessage());
        return new ObjectMapper().readTree((String) result.getValue());
    }

    /**
     * A client call, whose methods declare Exception, as the Supplier that execute takes.
     */
    static <T> Supplier<T> call(Callable<T> callable) {
        return () -> {
            try {
                return callable.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        };
    }
}
