/*
 * Resolves a fixed domain by sending one DNS A query over UDP with Netty to a public resolver,
 * then times TCP connects to each address it finds. startDns binds a UDP channel whose pipeline
 * encodes the query, decodes the reply and hands it to the inner handler. The handler adds each
 * A-record address to the instance list and closes the channel. startDns waits for that close, or
 * at most 10 seconds, then returns the list. testConnectCost and testDelay each open and close a
 * TCP connection per target with a 2-second connect timeout, but only testConnectCost stores the
 * result.
 */
package co.rendania.tmkengine.utils;

import co.rendania.speech.EngineHost;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBufUtil;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioDatagramChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.dns.DatagramDnsQuery;
import io.netty.handler.codec.dns.DatagramDnsQueryEncoder;
import io.netty.handler.codec.dns.DatagramDnsResponse;
import io.netty.handler.codec.dns.DatagramDnsResponseDecoder;
import io.netty.handler.codec.dns.DefaultDnsQuestion;
import io.netty.handler.codec.dns.DnsQuestion;
import io.netty.handler.codec.dns.DnsRawRecord;
import io.netty.handler.codec.dns.DnsRecord;
import io.netty.handler.codec.dns.DnsRecordType;
import io.netty.handler.codec.dns.DnsSection;
import io.netty.util.NetUtil;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DNSUtil {

    static final String DOMAIN = "relay.speech.example";
    static final int DNS_PORT = 53;
    static final String ALI_DNS_SERVER = "223.5.5.5";
    static final String GOOGLE_DNS_SERVER = "8.8.8.8";

    /**
     * Filled by the handler on the event-loop thread and read by startDns after the channel has
     * closed. It is never cleared, so repeated startDns calls on one instance add to it.
     */
    private final ArrayList<String> ips = new ArrayList<>();

    /**
     * Blocks for the DNS wait and then for the timing pass. With three unreachable addresses,
     * testDelay alone can take about 6 seconds at 2 seconds each.
     */
    public static List<String> fetch(){
        DNSUtil dnsUtil = new DNSUtil();
        ArrayList<String> ips = dnsUtil.startDns(ALI_DNS_SERVER, DNS_PORT, DOMAIN);
        System.out.println("ip address is: " + ips);
        testDelay(ips);

        return ips;
    }


    /**
     * Stores each host's connect-plus-close time in connect_cost. Hosts are tried one at a time,
     * so total time grows with the list.
     */
    public static void testConnectCost(List<EngineHost> hosts){
        NioEventLoopGroup group = new NioEventLoopGroup();
        Bootstrap bootstrap = new Bootstrap();
        bootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 2000);
        // No handlers are needed because each channel is only opened and closed.
        bootstrap.group(group).channel(NioSocketChannel.class).handler(new ChannelInitializer<Channel>() {
            @Override
            public void initChannel(Channel channel) throws Exception {

            }
        });
        for (EngineHost host : hosts) {
            long startTime = System.currentTimeMillis();
            String lastIp = host.ip;
            int port = host.port;
            try {
                Channel channel = bootstrap.connect(lastIp, port).sync().channel();//连接服务器
                channel.close().sync();
                long endTime = System.currentTimeMillis();
                // For example, start 1000 and end 1045 gives a cost of 45 ms.
                host.connect_cost = (endTime - startTime);
                TmkLogger.d(lastIp + " 连接消耗时间时间: " + host.connect_cost);

            } catch (Exception e) {
                TmkLogger.d("连接等异常(ConnectTimeoutException | IOException): " + e.getLocalizedMessage());
                // A failed host gets Long.MAX_VALUE, which is larger than any measured cost.
                host.connect_cost = Long.MAX_VALUE;
                e.printStackTrace();
            }
        }
        // Starts shutdown of the event loop without waiting for it to finish.
        group.shutdownGracefully();
    }

    //Test connect delay
    public static void testDelay(List<String> ips){
        NioEventLoopGroup group = new NioEventLoopGroup();
        Bootstrap bootstrap = new Bootstrap();
        bootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 2000);
        bootstrap.group(group).channel(NioSocketChannel.class).handler(new ChannelInitializer<Channel>() {
            @Override
            public void initChannel(Channel channel) throws Exception {

            }
        });
        // The port is fixed here, whatever service the addresses belong to.
        int port = 7889;
        for (String ip : ips) {
            long s = System.currentTimeMillis();
            try {
                Channel channel = bootstrap.connect(ip, port).sync().channel();//连接服务器
                channel.close().sync();
            } catch (Exception e) {
                TmkLogger.d("连接等异常(ConnectTimeoutException | IOException): " + e.getLocalizedMessage());
                e.printStackTrace();

            } finally {
                // Runs on failure too, so an address that times out logs about 2000 ms.
                long e = System.currentTimeMillis();
                TmkLogger.d(ip + " 连接消耗时间时间: " + (e - s));

            }
        }

        group.shutdownGracefully();
    }


    /**
     * Runs the same steps as fetch from the command line.
     */
    public static void main(String[] args) throws Exception {
        DNSUtil nettyUdpClient = new DNSUtil();
        ArrayList<String> ips = nettyUdpClient.startDns(ALI_DNS_SERVER, DNS_PORT, DOMAIN);
        System.out.println("ip address is: " + ips);
        testDelay(ips);
    }

    public ArrayList<String> startDns(String dnsIpAddress, int dnsPort, String domain) {
        InetSocketAddress receiverAddress = new InetSocketAddress(dnsIpAddress, dnsPort);
        NioEventLoopGroup group = new NioEventLoopGroup();
        try {
            Bootstrap bootstrap = new Bootstrap();
            bootstrap.group(group)
                    .channel(NioDatagramChannel.class)
                    .handler(new ChannelInitializer<Channel>() {
                        @Override
                        public void initChannel(Channel channel) throws Exception {
                            ChannelPipeline pipeline = channel.pipeline();
                            pipeline.addLast(new DatagramDnsQueryEncoder())
                                    .addLast(new DatagramDnsResponseDecoder())
                                    .addLast(new UdpChannelInboundHandler());
                        }
                    });
            // Port 0 binds the UDP channel to any free local port.
            Channel channel = bootstrap.bind(0).sync().channel();

            // The query ID comes from the current second. The handler does not compare it with the
            // reply.
            int id = (int) (System.currentTimeMillis() / 1000);
            DnsQuestion question = new DefaultDnsQuestion(domain, DnsRecordType.A);
            DatagramDnsQuery dnsClientQry = new DatagramDnsQuery(null, receiverAddress, id);
            dnsClientQry.setRecord(DnsSection.QUESTION, question);
            channel.writeAndFlush(dnsClientQry).sync();
            // 在 UdpChannelInboundHandler 里面获得响应消息就关闭channel
            if (!channel.closeFuture().await(10, TimeUnit.SECONDS)) {
                System.out.println("DNS查询失败");
                channel.close().sync();
            }

        } catch (Exception e) {
            TmkLogger.d("连接等异常(ConnectTimeoutException | IOException): " + e.getLocalizedMessage());
            e.printStackTrace();
        } finally {
            // Runs on success, timeout and exception alike, so no event-loop threads are left
            // behind.
            group.shutdownGracefully();
        }

        return ips;
    }

    /**
     * Inner, non-static class, so it can add to the enclosing instance's ips list.
     */
    public class UdpChannelInboundHandler extends SimpleChannelInboundHandler<DatagramDnsResponse> {

        @Override
        public void channelRead0(ChannelHandlerContext ctx, DatagramDnsResponse response) {
            try {
                readMsg(response);
            } finally {
                // Closing in finally means a reply that fails to parse still completes the close
                // future that startDns is waiting on.
                ctx.close();
            }
        }

        private void readMsg(DatagramDnsResponse responseMsg) {
            int questionCount = responseMsg.count(DnsSection.QUESTION);
            if (questionCount > 0) {
                DnsQuestion question = responseMsg.recordAt(DnsSection.QUESTION, 0);
                System.out.println("question is :" + question);
            }

            int answerCount = responseMsg.count(DnsSection.ANSWER);
            System.out.println("解析到 ip 数量: " + answerCount);
            for (int i = 0; i < answerCount; i++) {
                DnsRecord record = responseMsg.recordAt(DnsSection.ANSWER, i);
                // Only A records are kept; other answer types such as CNAME are skipped.
                if (record.type() == DnsRecordType.A) {
                    DnsRawRecord raw = (DnsRawRecord) record;
                    String ip = NetUtil.bytesToIpAddress(ByteBufUtil.getBytes(raw.content()));
                    ips.add(ip);
                    System.out.println("ip address is: " + ip);
                }
            }
        }
    }

}
